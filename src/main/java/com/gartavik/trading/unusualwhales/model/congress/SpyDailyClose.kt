package com.gartavik.trading.unusualwhales.model.congress

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/** Daily SPY close price used in the unusual trades chart data. */
@Serializable
data class SpyDailyClose(
    val date: LocalDate,
    val close: Double,
)
