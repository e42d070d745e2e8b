/*
 * Holds one minute of trading data for a single option contract, decoded by kotlinx.serialization
 * from snake_case JSON keys, with prices, premiums and implied volatility kept as strings, volumes
 * as Long, expiry as a calendar date and start_time as an instant.
 */
package com.gartavik.trading.unusualwhales.model.options

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or a nullable type, so decoding fails if any key is missing or null;
 * the constructor opts in because kotlin.time.Instant is experimental.
 */
@Serializable
data class OptionContractMinuteTick @OptIn(ExperimentalTime::class) constructor(
    @SerialName("avg_price") val avgPrice: String,
    val close: String,
    val expiry: LocalDate,
    val high: String,
    @SerialName("iv_high") val ivHigh: String,
    @SerialName("iv_low") val ivLow: String,
    val low: String,
    val open: String,
    @SerialName("option_symbol") val optionSymbol: String,
    @SerialName("premium_ask_side") val premiumAskSide: String,
    @SerialName("premium_bid_side") val premiumBidSide: String,
    @SerialName("premium_mid_side") val premiumMidSide: String,
    @SerialName("premium_no_side") val premiumNoSide: String,
    @SerialName("start_time") val startTime: Instant,
    @SerialName("volume_ask_side") val volumeAskSide: Long,
    @SerialName("volume_bid_side") val volumeBidSide: Long,
    @SerialName("volume_mid_side") val volumeMidSide: Long,
    @SerialName("volume_multi") val volumeMulti: Long,
    @SerialName("volume_no_side") val volumeNoSide: Long,
    @SerialName("volume_stock_multi") val volumeStockMulti: Long
)
