/*
 * Holds one ETF holding decoded from JSON by kotlinx.serialization, with @SerialName mapping the
 * snake_case keys onto camelCase properties. Prices, premiums and weight stay as strings, while
 * volumes and share counts are Long.
 */
package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key without a default, such as ticker or weight, must be present or decoding throws; open,
 * sector, shortName, type and the 52-week fields may be missing and then become null.
 */
@Serializable
data class EtfHolding(
    @SerialName("avg30_volume")
    val avg30Volume: String,
    @SerialName("bearish_premium")
    val bearishPremium: String,
    @SerialName("bullish_premium")
    val bullishPremium: String,
    @SerialName("call_premium")
    val callPremium: String,
    @SerialName("call_volume")
    val callVolume: Long,
    val close: String,
    @SerialName("has_options")
    val hasOptions: Boolean,
    val high: String,
    val low: String,
    val name: String,
    val open: String? = null,
    @SerialName("prev_price")
    val prevPrice: String,
    @SerialName("put_premium")
    val putPremium: String,
    @SerialName("put_volume")
    val putVolume: Long,
    val sector: String? = null,
    val shares: Long,
    @SerialName("short_name")
    val shortName: String? = null,
    val ticker: String,
    val type: String? = null,
    val volume: Long,
    @SerialName("week_52_high")
    val week52High: String? = null,
    @SerialName("week_52_low")
    val week52Low: String? = null,
    val weight: String
)
