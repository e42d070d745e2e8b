/*
 * Holds one sector ETF market snapshot decoded with kotlinx.serialization, where @SerialName maps
 * snake_case JSON keys to camelCase properties. Prices, premiums and averages stay as strings,
 * while the three volume counts decode as Long.
 */
package com.gartavik.trading.unusualwhales.model.market

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any property without a default is missing. Only close, week52High and
 * week52Low default to null, so they may be absent or null. prevDate must be an ISO-8601 date
 * string.
 */
@Serializable
data class SectorEtf(
    @SerialName("avg30_stock_volume")
    val avg30StockVolume: String,
    @SerialName("avg_30_day_call_volume")
    val avg30DayCallVolume: String,
    @SerialName("avg_30_day_put_volume")
    val avg30DayPutVolume: String,
    @SerialName("avg_7_day_call_volume")
    val avg7DayCallVolume: String,
    @SerialName("avg_7_day_put_volume")
    val avg7DayPutVolume: String,
    @SerialName("bearish_premium")
    val bearishPremium: String,
    @SerialName("bullish_premium")
    val bullishPremium: String,
    @SerialName("call_premium")
    val callPremium: String,
    @SerialName("call_volume")
    val callVolume: Long,
    val close: String? = null,
    @SerialName("full_name")
    val fullName: String,
    val high: String,
    val low: String,
    val marketcap: String,
    val open: String,
    @SerialName("prev_close")
    val prevClose: String,
    @SerialName("prev_date")
    val prevDate: LocalDate,
    @SerialName("put_premium")
    val putPremium: String,
    @SerialName("put_volume")
    val putVolume: Long,
    val ticker: String,
    val volume: Long,
    @SerialName("week_52_high")
    val week52High: String? = null,
    @SerialName("week_52_low")
    val week52Low: String? = null
)
