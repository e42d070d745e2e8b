/*
 * Holds one strike's call and put greek exposure values, decoded from snake_case JSON keys with
 * every value kept as a string.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the nine keys is absent; callers must
 * parse the strings themselves.
 */
@Serializable
data class GreekExposureByStrike(
    @SerialName("call_charm") val callCharm: String,
    @SerialName("call_delta") val callDelta: String,
    @SerialName("call_gex") val callGex: String,
    @SerialName("call_vanna") val callVanna: String,
    @SerialName("put_charm") val putCharm: String,
    @SerialName("put_delta") val putDelta: String,
    @SerialName("put_gex") val putGex: String,
    @SerialName("put_vanna") val putVanna: String,
    val strike: String
)
