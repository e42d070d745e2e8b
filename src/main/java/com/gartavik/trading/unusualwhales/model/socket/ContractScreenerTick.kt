/*
 * Holds one option contract's screener update from a socket feed as a kotlinx.serialization data
 * class, with each snake_case JSON key mapped to a camelCase property through SerialName. Prices,
 * premium, implied volatility, Greeks and the 7-day percentages stay as strings, so any numeric
 * parsing or rounding is left to the code that reads them.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the seven fields without defaults is absent. Missing volume breakdowns
 * read as 0, missing prices, Greeks and day counts read as null, and a missing is_new reads as
 * false.
 */
@Serializable
data class ContractScreenerTick(
    @SerialName("option_symbol")
    val optionSymbol: String,
    @SerialName("tape_time")
    val tapeTime: Instant,
    val volume: Long,
    @SerialName("open_interest")
    val openInterest: Long,
    @SerialName("prev_oi")
    val prevOi: Long,
    val trades: Long,
    val premium: String,
    @SerialName("ask_side_volume")
    val askSideVolume: Long = 0L,
    @SerialName("bid_side_volume")
    val bidSideVolume: Long = 0L,
    @SerialName("neutral_volume")
    val neutralVolume: Long = 0L,
    @SerialName("floor_volume")
    val floorVolume: Long = 0L,
    @SerialName("multileg_volume")
    val multilegVolume: Long = 0L,
    @SerialName("mid_volume")
    val midVolume: Long = 0L,
    @SerialName("sweep_volume")
    val sweepVolume: Long = 0L,
    @SerialName("cross_volume")
    val crossVolume: Long = 0L,
    @SerialName("stock_multi_leg_volume")
    val stockMultiLegVolume: Long = 0L,
    val high: String? = null,
    val low: String? = null,
    val open: String? = null,
    val close: String? = null,
    val iv: String? = null,
    val bid: String? = null,
    val ask: String? = null,
    @SerialName("avg_price")
    val avgPrice: String? = null,
    @SerialName("days_of_oi_increases")
    val daysOfOiIncreases: Long? = null,
    @SerialName("days_of_vol_greater_than_oi")
    val daysOfVolGreaterThanOi: Long? = null,
    @SerialName("chain_prev_close")
    val chainPrevClose: String? = null,
    val delta: String? = null,
    val gamma: String? = null,
    val theta: String? = null,
    val vega: String? = null,
    @SerialName("is_new")
    val isNew: Boolean = false,
    @SerialName("ask_side_perc_7_day")
    val askSidePerc7Day: String? = null,
    @SerialName("bid_side_perc_7_day")
    val bidSidePerc7Day: String? = null,
)
