package com.gartavik.trading.unusualwhales.model.shorts

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The v1 of [ShortInterestAndFloatV2]: shares shorted and the float they are measured against.
 * Ratios stay as String; share counts are Long.
 */
@Serializable
data class ShortInterestAndFloat(
    @SerialName("days_to_cover") val daysToCover: String,
    @SerialName("market_date") val marketDate: LocalDate,
    @SerialName("short_interest") val shortInterest: Long,
    @SerialName("si_float") val siFloat: String,
    val symbol: String,
    @SerialName("total_float") val totalFloat: Long,
)
