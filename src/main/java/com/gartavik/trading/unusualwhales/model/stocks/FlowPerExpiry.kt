/*
 * Holds one row of options flow for a ticker on a given date and expiry, decoded with
 * kotlinx.serialization by mapping snake_case keys onto camelCase properties. Calls and puts each
 * carry totals, out-of-the-money figures and ask-side and bid-side splits.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties are non-null with no defaults, so decoding fails if any key is missing or null.
 * Premiums stay as String, keeping the sent decimal text, and must be parsed before arithmetic.
 * The date and expiry fields use the ISO form, such as "2024-01-19".
 */
@Serializable
data class FlowPerExpiry(
    @SerialName("call_otm_premium") val callOtmPremium: String,
    @SerialName("call_otm_trades") val callOtmTrades: Long,
    @SerialName("call_otm_volume") val callOtmVolume: Long,
    @SerialName("call_premium") val callPremium: String,
    @SerialName("call_premium_ask_side") val callPremiumAskSide: String,
    @SerialName("call_premium_bid_side") val callPremiumBidSide: String,
    @SerialName("call_trades") val callTrades: Long,
    @SerialName("call_volume") val callVolume: Long,
    @SerialName("call_volume_ask_side") val callVolumeAskSide: Long,
    @SerialName("call_volume_bid_side") val callVolumeBidSide: Long,
    val date: LocalDate,
    val expiry: LocalDate,
    @SerialName("put_otm_premium") val putOtmPremium: String,
    @SerialName("put_otm_trades") val putOtmTrades: Long,
    @SerialName("put_otm_volume") val putOtmVolume: Long,
    @SerialName("put_premium") val putPremium: String,
    @SerialName("put_premium_ask_side") val putPremiumAskSide: String,
    @SerialName("put_premium_bid_side") val putPremiumBidSide: String,
    @SerialName("put_trades") val putTrades: Long,
    @SerialName("put_volume") val putVolume: Long,
    @SerialName("put_volume_ask_side") val putVolumeAskSide: Long,
    @SerialName("put_volume_bid_side") val putVolumeBidSide: Long,
    val ticker: String
)
