package com.gartavik.trading.unusualwhales.model.options

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Historical volume, price, premium, and open interest figures for a single
 * option contract on a given date.
 */
@Serializable
data class OptionContractHistory(
    @SerialName("ask_volume") val askVolume: Long? = null,
    @SerialName("avg_price") val avgPrice: String? = null,
    @SerialName("bid_volume") val bidVolume: Long? = null,
    @SerialName("cross_volume") val crossVolume: Long? = null,
    @Serializable(with = LocalDateIso8601Serializer::class) val date: LocalDate,
    @SerialName("floor_volume") val floorVolume: Long? = null,
    @SerialName("high_price") val highPrice: String? = null,
    @SerialName("implied_volatility") val impliedVolatility: String? = null,
    @SerialName("iv_high") val ivHigh: String? = null,
    @SerialName("iv_low") val ivLow: String? = null,
    @SerialName("last_price") val lastPrice: String? = null,
    @SerialName("last_tape_time") val lastTapeTime: Instant? = null,
    @SerialName("low_price") val lowPrice: String? = null,
    @SerialName("mid_volume") val midVolume: Long? = null,
    @SerialName("multi_leg_volume") val multiLegVolume: Long? = null,
    @SerialName("nbbo_ask") val nbboAsk: String? = null,
    @SerialName("nbbo_bid") val nbboBid: String? = null,
    @SerialName("neutral_volume") val neutralVolume: Long? = null,
    @SerialName("no_side_volume") val noSideVolume: Long? = null,
    @SerialName("open_interest") val openInterest: Long? = null,
    @SerialName("open_price") val openPrice: String? = null,
    @SerialName("stock_multi_leg_volume") val stockMultiLegVolume: Long? = null,
    @SerialName("sweep_volume") val sweepVolume: Long? = null,
    @SerialName("total_ask_changes") val totalAskChanges: Long? = null,
    @SerialName("total_bid_changes") val totalBidChanges: Long? = null,
    @SerialName("total_premium") val totalPremium: String? = null,
    val trades: Long? = null,
    val volume: Long? = null,
)
