/*
 * Holds one stock screener row decoded from JSON with kotlinx.serialization. Each snake_case key
 * maps to a camelCase property through @SerialName, while close, date, iv30d, marketcap, sector,
 * ticker and volatility use their property names as keys unchanged.
 */
package com.gartavik.trading.unusualwhales.model.screener

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ticker lacks a default, so input without a ticker key fails to decode, while every other
 * absent key yields null. An explicit JSON null is also accepted for every field except ticker.
 * Prices, premiums, ratios, averages and implied-volatility values are kept as String, so decoding
 * does no numeric parsing or rounding; callers must parse them and handle null or malformed text.
 * Volumes and open-interest counts decode as Long. The three LocalDate fields must hold ISO-8601
 * date strings, or decoding of the whole row fails.
 */
@Serializable
data class StockScreenerResult(
    @SerialName("avg_30_day_call_volume") val avg30DayCallVolume: String? = null,
    @SerialName("avg_30_day_put_volume") val avg30DayPutVolume: String? = null,
    @SerialName("avg_3_day_call_volume") val avg3DayCallVolume: String? = null,
    @SerialName("avg_3_day_put_volume") val avg3DayPutVolume: String? = null,
    @SerialName("avg_7_day_call_volume") val avg7DayCallVolume: String? = null,
    @SerialName("avg_7_day_put_volume") val avg7DayPutVolume: String? = null,
    @SerialName("bearish_premium") val bearishPremium: String? = null,
    @SerialName("bullish_premium") val bullishPremium: String? = null,
    @SerialName("call_open_interest") val callOpenInterest: Long? = null,
    @SerialName("call_premium") val callPremium: String? = null,
    @SerialName("call_volume") val callVolume: Long? = null,
    @SerialName("call_volume_ask_side") val callVolumeAskSide: Long? = null,
    @SerialName("call_volume_bid_side") val callVolumeBidSide: Long? = null,
    val close: String? = null,
    val date: LocalDate? = null,
    @SerialName("er_time") val erTime: String? = null,
    @SerialName("implied_move") val impliedMove: String? = null,
    @SerialName("implied_move_perc") val impliedMovePerc: String? = null,
    @SerialName("is_index") val isIndex: Boolean? = null,
    @SerialName("issue_type") val issueType: String? = null,
    val iv30d: String? = null,
    @SerialName("iv30d_1d") val iv30d1d: String? = null,
    @SerialName("iv30d_1m") val iv30d1m: String? = null,
    @SerialName("iv30d_1w") val iv30d1w: String? = null,
    @SerialName("iv_rank") val ivRank: String? = null,
    val marketcap: String? = null,
    @SerialName("net_call_premium") val netCallPremium: String? = null,
    @SerialName("net_put_premium") val netPutPremium: String? = null,
    @SerialName("next_dividend_date") val nextDividendDate: LocalDate? = null,
    @SerialName("next_earnings_date") val nextEarningsDate: LocalDate? = null,
    @SerialName("prev_call_oi") val prevCallOi: Long? = null,
    @SerialName("prev_close") val prevClose: String? = null,
    @SerialName("prev_put_oi") val prevPutOi: Long? = null,
    @SerialName("put_call_ratio") val putCallRatio: String? = null,
    @SerialName("put_open_interest") val putOpenInterest: Long? = null,
    @SerialName("put_premium") val putPremium: String? = null,
    @SerialName("put_volume") val putVolume: Long? = null,
    @SerialName("put_volume_ask_side") val putVolumeAskSide: Long? = null,
    @SerialName("put_volume_bid_side") val putVolumeBidSide: Long? = null,
    @SerialName("relative_volume") val relativeVolume: String? = null,
    val sector: String? = null,
    val ticker: String,
    @SerialName("total_open_interest") val totalOpenInterest: Long? = null,
    val volatility: String? = null,
    @SerialName("week_52_high") val week52High: String? = null,
    @SerialName("week_52_low") val week52Low: String? = null
)
