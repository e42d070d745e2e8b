/*
 * Holds one row of an option-contract screener response as an immutable value that
 * kotlinx.serialization decodes, with each snake_case JSON key bound to its property through
 * @SerialName.
 */
package com.gartavik.trading.unusualwhales.model

import com.gartavik.trading.unusualwhales.model.enums.Sector
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only nextEarningsDate and sector have defaults, so only those two may be missing or null in the
 * input; every other property is required, and decoding fails when its key is absent. Prices such
 * as premium, close and stockPrice stay as strings, so callers must parse them before doing
 * arithmetic, while volumes and counts decode straight into Long.
 */
@Serializable
data class OptionContractScreenerResult(
    @SerialName("ask_side_volume") val askSideVolume: Long,
    @SerialName("avg_price") val avgPrice: String,
    @SerialName("bid_side_volume") val bidSideVolume: Long,
    @SerialName("chain_prev_close") val chainPrevClose: String,
    val close: String,
    @SerialName("cross_volume") val crossVolume: Long,
    @SerialName("er_time") val erTime: String,
    @SerialName("floor_volume") val floorVolume: Long,
    val high: String,
    @SerialName("last_fill") val lastFill: Instant,
    val low: String,
    @SerialName("mid_volume") val midVolume: Long,
    @SerialName("multileg_volume") val multilegVolume: Long,
    @SerialName("next_earnings_date") val nextEarningsDate: LocalDate? = null,
    @SerialName("no_side_volume") val noSideVolume: Long,
    val open: String,
    @SerialName("open_interest") val openInterest: Long,
    @SerialName("option_symbol") val optionSymbol: String,
    val premium: String,
    val sector: Sector? = null,
    @SerialName("stock_multi_leg_volume") val stockMultiLegVolume: Long,
    @SerialName("stock_price") val stockPrice: String,
    @SerialName("sweep_volume") val sweepVolume: Long,
    @SerialName("ticker_vol") val tickerVol: Long,
    @SerialName("total_ask_changes") val totalAskChanges: Long,
    @SerialName("total_bid_changes") val totalBidChanges: Long,
    val trades: Long,
    val volume: Long,
)
