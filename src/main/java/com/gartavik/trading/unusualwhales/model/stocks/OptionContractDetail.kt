/*
 * Holds one option contract's trading statistics as decoded from JSON by kotlinx.serialization,
 * with each snake_case key mapped to a Kotlin property through @SerialName. Price, volatility and
 * premium figures stay as strings, so callers must parse them before doing arithmetic, while
 * volume and open interest counts arrive as Long.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OptionContractDetail(
    @SerialName("ask_volume") val askVolume: Long,
    @SerialName("avg_price") val avgPrice: String,
    @SerialName("bid_volume") val bidVolume: Long,
    @SerialName("cross_volume") val crossVolume: Long? = null,
    @SerialName("floor_volume") val floorVolume: Long,
    @SerialName("high_price") val highPrice: String,
    @SerialName("implied_volatility") val impliedVolatility: String,
    @SerialName("last_price") val lastPrice: String,
    @SerialName("low_price") val lowPrice: String,
    @SerialName("mid_volume") val midVolume: Long,
    @SerialName("multi_leg_volume") val multiLegVolume: Long,
    @SerialName("nbbo_ask") val nbboAsk: String,
    @SerialName("nbbo_bid") val nbboBid: String,
    @SerialName("no_side_volume") val noSideVolume: Long,
    @SerialName("open_interest") val openInterest: Long,
    @SerialName("option_symbol") val optionSymbol: String,
    @SerialName("prev_oi") val prevOi: Long,
    @SerialName("stock_multi_leg_volume") val stockMultiLegVolume: Long,
    @SerialName("sweep_volume") val sweepVolume: Long,
    @SerialName("total_premium") val totalPremium: String,
    val volume: Long,
)
