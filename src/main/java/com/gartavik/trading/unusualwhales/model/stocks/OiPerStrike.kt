/*
 * Holds call and put OI counts for one strike on a given date, with the strike kept as text.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both dates decode from ISO-8601 strings through the kotlinx-datetime serializers.
 */
@Serializable
data class OiPerStrike(
    @SerialName("call_oi")
    val callOi: Long,
    val date: LocalDate,
    @SerialName("put_oi")
    val putOi: Long,
    val strike: String
)
