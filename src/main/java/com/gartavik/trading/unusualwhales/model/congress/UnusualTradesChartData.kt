package com.gartavik.trading.unusualwhales.model.congress

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Unusual trades chart points together with SPY daily closes. */
@Serializable
data class UnusualTradesChartData(
    val trades: List<UnusualTradeChartPoint> = emptyList(),
    @SerialName("spy_prices")
    val spyPrices: List<SpyDailyClose> = emptyList(),
)
