package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Numeric fields are kept as strings exactly as received, so callers must parse them; the date
 * uses ISO format via LocalDateIso8601Serializer.
 */
@Serializable
data class VolatilityStatistics(
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    val iv: String,
    @SerialName("iv_high")
    val ivHigh: String,
    @SerialName("iv_low")
    val ivLow: String,
    @SerialName("iv_rank")
    val ivRank: String,
    val rv: String,
    @SerialName("rv_high")
    val rvHigh: String,
    @SerialName("rv_low")
    val rvLow: String,
    val ticker: String,


)
