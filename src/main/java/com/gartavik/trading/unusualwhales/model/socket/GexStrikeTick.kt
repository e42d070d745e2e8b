/*
 * Holds one decoded per-strike record for a ticker, with every value but the timestamp kept as a
 * string and left to the caller to parse. A single serializable data class maps snake_case keys to
 * camelCase properties through SerialName, in open-interest, volume and ask/bid volume groups,
 * each split into call and put.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ticker, timestamp and strike lack defaults, so decoding fails when any of them is missing.
 * Every other key may be absent and then reads as null, and an explicit JSON null for those
 * nullable properties also reads as null.
 */
@Serializable
data class GexStrikeTick(
    val ticker: String,
    val timestamp: Long,
    val strike: String,
    val price: String? = null,

    @SerialName("call_gamma_oi") val callGammaOi: String? = null,
    @SerialName("put_gamma_oi") val putGammaOi: String? = null,
    @SerialName("call_charm_oi") val callCharmOi: String? = null,
    @SerialName("put_charm_oi") val putCharmOi: String? = null,
    @SerialName("call_vanna_oi") val callVannaOi: String? = null,
    @SerialName("put_vanna_oi") val putVannaOi: String? = null,

    @SerialName("call_gamma_vol") val callGammaVol: String? = null,
    @SerialName("put_gamma_vol") val putGammaVol: String? = null,
    @SerialName("call_charm_vol") val callCharmVol: String? = null,
    @SerialName("put_charm_vol") val putCharmVol: String? = null,
    @SerialName("call_vanna_vol") val callVannaVol: String? = null,
    @SerialName("put_vanna_vol") val putVannaVol: String? = null,

    @SerialName("call_gamma_ask_vol") val callGammaAskVol: String? = null,
    @SerialName("call_gamma_bid_vol") val callGammaBidVol: String? = null,
    @SerialName("put_gamma_ask_vol") val putGammaAskVol: String? = null,
    @SerialName("put_gamma_bid_vol") val putGammaBidVol: String? = null,
    @SerialName("call_charm_ask_vol") val callCharmAskVol: String? = null,
    @SerialName("call_charm_bid_vol") val callCharmBidVol: String? = null,
    @SerialName("put_charm_ask_vol") val putCharmAskVol: String? = null,
    @SerialName("put_charm_bid_vol") val putCharmBidVol: String? = null,
    @SerialName("call_vanna_ask_vol") val callVannaAskVol: String? = null,
    @SerialName("call_vanna_bid_vol") val callVannaBidVol: String? = null,
    @SerialName("put_vanna_ask_vol") val putVannaAskVol: String? = null,
    @SerialName("put_vanna_bid_vol") val putVannaBidVol: String? = null
)
