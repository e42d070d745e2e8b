package com.gartavik.trading.unusualwhales.model.directory

import com.gartavik.trading.unusualwhales.model.enums.TickerExchangeType
import kotlinx.serialization.Serializable

/** The exchange a ticker is listed on. */
@Serializable
data class TickerExchange(
    val ticker: String,
    val exchange: TickerExchangeType,
)
