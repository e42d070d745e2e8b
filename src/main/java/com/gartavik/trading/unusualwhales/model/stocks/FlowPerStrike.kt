/*
 * Holds one day's option flow at a single strike of a ticker, decoded with kotlinx.serialization
 * from snake_case JSON keys, with call and put premium and volume split into ask-side and bid-side
 * parts.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails if any key is missing. Premiums
 * and the strike stay as unparsed text, while trade and volume counts decode as Long.
 */
@Serializable
data class FlowPerStrike(
    @SerialName("call_premium")
    val callPremium: String,
    @SerialName("call_premium_ask_side")
    val callPremiumAskSide: String,
    @SerialName("call_premium_bid_side")
    val callPremiumBidSide: String,
    @SerialName("call_trades")
    val callTrades: Long,
    @SerialName("call_volume")
    val callVolume: Long,
    @SerialName("call_volume_ask_side")
    val callVolumeAskSide: Long,
    @SerialName("call_volume_bid_side")
    val callVolumeBidSide: Long,
    val date: LocalDate,
    @SerialName("put_premium")
    val putPremium: String,
    @SerialName("put_premium_ask_side")
    val putPremiumAskSide: String,
    @SerialName("put_premium_bid_side")
    val putPremiumBidSide: String,
    @SerialName("put_trades")
    val putTrades: Long,
    @SerialName("put_volume")
    val putVolume: Long,
    @SerialName("put_volume_ask_side")
    val putVolumeAskSide: Long,
    @SerialName("put_volume_bid_side")
    val putVolumeBidSide: Long,
    val strike: String,
    val ticker: String,
    val timestamp: Instant
)
