/*
 * Holds call and put OI counts for one expiry, as reported on a given date.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys call_oi and put_oi map onto the camelCase properties.
 */
@Serializable
data class OiPerExpiry(
    @SerialName("call_oi")
    val callOi: Long,
    val date: LocalDate,
    val expiry: LocalDate,
    @SerialName("put_oi")
    val putOi: Long
)
