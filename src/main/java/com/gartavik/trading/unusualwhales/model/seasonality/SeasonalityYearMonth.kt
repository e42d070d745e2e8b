package com.gartavik.trading.unusualwhales.model.seasonality

import kotlinx.serialization.Serializable

/**
 * Monthly seasonality record over the years.
 */
@Serializable
data class SeasonalityYearMonth(
    val change: String,
    val close: String,
    val month: Int,
    val open: String,
    val year: Int,
)
