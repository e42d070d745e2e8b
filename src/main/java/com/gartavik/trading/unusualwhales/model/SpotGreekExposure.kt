/*
 * Holds one row of spot Greek exposure decoded with kotlinx.serialization: a price, a strike, a
 * timestamp, and 32 exposure values covering each combination of call or put, charm, delta, gamma
 * or vanna, and ask, bid, oi or vol. Every numeric value stays the String it was decoded from, so
 * callers must parse it themselves and handle text that is not a number. Snake_case keys map onto
 * camelCase properties through @SerialName, while price, strike and time keep their names.
 */
package com.gartavik.trading.unusualwhales.model

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails when any of the 35 keys is missing
 * or null, or when time cannot be read as an Instant.
 */
@Serializable
data class SpotGreekExposure(
    val price: String,
    val strike: String,
    val time: Instant,
    @SerialName("call_charm_ask")
    val callCharmAsk: String,
    @SerialName("call_charm_bid")
    val callCharmBid: String,
    @SerialName("call_charm_oi")
    val callCharmOi: String,
    @SerialName("call_charm_vol")
    val callCharmVol: String,
    @SerialName("call_delta_ask")
    val callDeltaAsk: String,
    @SerialName("call_delta_bid")
    val callDeltaBid: String,
    @SerialName("call_delta_oi")
    val callDeltaOi: String,
    @SerialName("call_delta_vol")
    val callDeltaVol: String,
    @SerialName("call_gamma_ask")
    val callGammaAsk: String,
    @SerialName("call_gamma_bid")
    val callGammaBid: String,
    @SerialName("call_gamma_oi")
    val callGammaOi: String,
    @SerialName("call_gamma_vol")
    val callGammaVol: String,
    @SerialName("call_vanna_ask")
    val callVannaAsk: String,
    @SerialName("call_vanna_bid")
    val callVannaBid: String,
    @SerialName("call_vanna_oi")
    val callVannaOi: String,
    @SerialName("call_vanna_vol")
    val callVannaVol: String,
    @SerialName("put_charm_ask")
    val putCharmAsk: String,
    @SerialName("put_charm_bid")
    val putCharmBid: String,
    @SerialName("put_charm_oi")
    val putCharmOi: String,
    @SerialName("put_charm_vol")
    val putCharmVol: String,
    @SerialName("put_delta_ask")
    val putDeltaAsk: String,
    @SerialName("put_delta_bid")
    val putDeltaBid: String,
    @SerialName("put_delta_oi")
    val putDeltaOi: String,
    @SerialName("put_delta_vol")
    val putDeltaVol: String,
    @SerialName("put_gamma_ask")
    val putGammaAsk: String,
    @SerialName("put_gamma_bid")
    val putGammaBid: String,
    @SerialName("put_gamma_oi")
    val putGammaOi: String,
    @SerialName("put_gamma_vol")
    val putGammaVol: String,
    @SerialName("put_vanna_ask")
    val putVannaAsk: String,
    @SerialName("put_vanna_bid")
    val putVannaBid: String,
    @SerialName("put_vanna_oi")
    val putVannaOi: String,
    @SerialName("put_vanna_vol")
    val putVannaVol: String,
)
