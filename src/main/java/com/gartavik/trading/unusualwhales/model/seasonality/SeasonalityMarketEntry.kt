/*
 * Holds one ticker's seasonality statistics for a month, decoded by kotlinx.serialization from
 * snake_case JSON keys.
 */
package com.gartavik.trading.unusualwhales.model.seasonality

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The change figures and positive-months percentage stay strings, so callers must parse them; the
 * other numeric fields decode as Int.
 */
@Serializable
data class SeasonalityMarketEntry(
    @SerialName("avg_change") val avgChange: String,
    @SerialName("max_change") val maxChange: String,
    @SerialName("median_change") val medianChange: String,
    @SerialName("min_change") val minChange: String,
    val month: Int,
    @SerialName("positive_closes") val positiveCloses: Int,
    @SerialName("positive_months_perc") val positiveMonthsPerc: String,
    val ticker: String,
    val years: Int
)
