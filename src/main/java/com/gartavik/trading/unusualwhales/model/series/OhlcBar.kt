package com.gartavik.trading.unusualwhales.model.series

import kotlinx.serialization.Serializable

/** One OHLC bar of a forex or crypto series; the time stays as the service's text. */
@Serializable
data class OhlcBar(
    val timestamp: String,
    val open: Double? = null,
    val high: Double? = null,
    val low: Double? = null,
    val close: Double? = null,
    val volume: Double? = null,
)
