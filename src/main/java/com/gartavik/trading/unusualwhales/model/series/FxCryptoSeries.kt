package com.gartavik.trading.unusualwhales.model.series

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Forex and crypto series - list of OHLC bars with optional range and symbol metadata.
@Serializable
data class FxCryptoSeries(
    val bars: List<OhlcBar> = emptyList(),
    val from: String? = null,
    val to: String? = null,
    val interval: String? = null,
    val market: String? = null,
    val symbol: String? = null,
    @SerialName("time_zone") val timeZone: String? = null,
)
