/*
 * Decodes one expiry's call and put charm, delta, gex and vanna figures from a snake_case JSON
 * object using kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing. The figures stay as Strings, so
 * callers must parse them themselves. Expiry must be an ISO date string.
 */
@Serializable
data class GreekExposureByExpiry(
    @SerialName("call_charm") val callCharm: String,
    @SerialName("call_delta") val callDelta: String,
    @SerialName("call_gex") val callGex: String,
    @SerialName("call_vanna") val callVanna: String,
    val expiry: LocalDate,
    @SerialName("put_charm") val putCharm: String,
    @SerialName("put_delta") val putDelta: String,
    @SerialName("put_gex") val putGex: String,
    @SerialName("put_vanna") val putVanna: String,
)
