/*
 * Holds one earnings estimate record decoded with kotlinx.serialization, mapping the snake_case
 * JSON keys to camelCase properties through @SerialName.
 */
package com.gartavik.trading.unusualwhales.model.companies

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so an object that lacks a key or sends it as
 * null still decodes, leaving that field null; the analyst counts are typed as Double, not Int.
 */
@Serializable
data class EarningsEstimate(
    val date: LocalDate? = null,
    val horizon: String? = null,
    @SerialName("eps_estimate_average") val epsEstimateAverage: Double? = null,
    @SerialName("eps_estimate_high") val epsEstimateHigh: Double? = null,
    @SerialName("eps_estimate_low") val epsEstimateLow: Double? = null,
    @SerialName("eps_estimate_analyst_count") val epsEstimateAnalystCount: Double? = null,
    @SerialName("revenue_estimate_average") val revenueEstimateAverage: Double? = null,
    @SerialName("revenue_estimate_high") val revenueEstimateHigh: Double? = null,
    @SerialName("revenue_estimate_low") val revenueEstimateLow: Double? = null,
    @SerialName("revenue_estimate_analyst_count") val revenueEstimateAnalystCount: Double? = null,
)
