/*
 * Holds monthly seasonality figures decoded from JSON, mapping snake_case keys onto camelCase
 * properties.
 */
package com.gartavik.trading.unusualwhales.model.seasonality

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any of the eight keys is missing
 * or null.
 */
@Serializable
data class SeasonalityMonthly(
    @SerialName("avg_change") val avgChange: Double,
    @SerialName("max_change") val maxChange: Double,
    @SerialName("median_change") val medianChange: Double,
    @SerialName("min_change") val minChange: Double,
    val month: Int,
    @SerialName("positive_closes") val positiveCloses: Int,
    @SerialName("positive_months_perc") val positiveMonthsPerc: Double,
    val years: Double
)
