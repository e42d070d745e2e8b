/*
 * Holds one row of option greeks for a single strike and expiry, with call and put values side by
 * side, decoded from snake_case JSON keys by kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Greeks, volatilities and strike stay as the received strings, so callers parse numbers
 * themselves. Only the two option symbols may be absent (defaulting to null); any other missing
 * key fails decoding, and date and expiry must be ISO dates.
 */
@Serializable
data class GreekEntry(
    @SerialName("call_charm") val callCharm: String,
    @SerialName("call_delta") val callDelta: String,
    @SerialName("call_gamma") val callGamma: String,
    @SerialName("call_option_symbol") val callOptionSymbol: String? = null,
    @SerialName("call_rho") val callRho: String,
    @SerialName("call_theta") val callTheta: String,
    @SerialName("call_vanna") val callVanna: String,
    @SerialName("call_vega") val callVega: String,
    @SerialName("call_volatility") val callVolatility: String,
    val date: LocalDate,
    val expiry: LocalDate,
    @SerialName("put_charm") val putCharm: String,
    @SerialName("put_delta") val putDelta: String,
    @SerialName("put_gamma") val putGamma: String,
    @SerialName("put_option_symbol") val putOptionSymbol: String? = null,
    @SerialName("put_rho") val putRho: String,
    @SerialName("put_theta") val putTheta: String,
    @SerialName("put_vanna") val putVanna: String,
    @SerialName("put_vega") val putVega: String,
    @SerialName("put_volatility") val putVolatility: String,
    val strike: String
)
