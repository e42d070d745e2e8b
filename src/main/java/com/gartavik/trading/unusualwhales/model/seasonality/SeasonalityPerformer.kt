/*
 * Holds one ticker's seasonality statistics for one month, decoded from JSON with
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.seasonality

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys to these properties; change figures stay strings, and
 * sector alone may be missing because it defaults to null.
 */
@Serializable
data class SeasonalityPerformer(
    @SerialName("avg_change")
    val avgChange: String,
    val marketcap: String,
    @SerialName("max_change")
    val maxChange: String,
    @SerialName("median_change")
    val medianChange: String,
    @SerialName("min_change")
    val minChange: String,
    val month: Int,
    @SerialName("positive_closes")
    val positiveCloses: Int,
    @SerialName("positive_months_perc")
    val positiveMonthsPerc: String,
    val sector: String? = null,
    val ticker: String,
    val years: Int
)
