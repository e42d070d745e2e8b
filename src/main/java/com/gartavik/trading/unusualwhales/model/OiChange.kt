package com.gartavik.trading.unusualwhales.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Domain model for open interest changes
@Serializable
data class OiChange(
    @SerialName("avg_price") val avgPrice: String,
    @SerialName("curr_date") val currDate: LocalDate,
    @SerialName("curr_oi") val currOi: Long,
    @SerialName("last_ask") val lastAsk: String,
    @SerialName("last_bid") val lastBid: String,
    @SerialName("last_date") val lastDate: LocalDate,
    @SerialName("last_fill") val lastFill: String,
    @SerialName("last_oi") val lastOi: Long,
    @SerialName("oi_change") val oiChange: String,
    @SerialName("oi_diff_plain") val oiDiffPlain: Long,
    @SerialName("option_symbol") val optionSymbol: String,
    @SerialName("percentage_of_total") val percentageOfTotal: String,
    @SerialName("prev_ask_volume") val prevAskVolume: Long,
    @SerialName("prev_bid_volume") val prevBidVolume: Long,
    @SerialName("prev_mid_volume") val prevMidVolume: Long,
    @SerialName("prev_multi_leg_volume") val prevMultiLegVolume: Long,
    @SerialName("prev_neutral_volume") val prevNeutralVolume: Long,
    @SerialName("prev_stock_multi_leg_volume") val prevStockMultiLegVolume: Long,
    @SerialName("prev_total_premium") val prevTotalPremium: String,
    val rnk: Int,
    val trades: Long,
    @SerialName("underlying_symbol") val underlyingSymbol: String,
    val volume: Long
)
