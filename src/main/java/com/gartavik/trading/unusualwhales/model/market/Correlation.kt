package com.gartavik.trading.unusualwhales.model.market

import kotlinx.serialization.Serializable

/** Correlation of two tickers' prices over the requested range; the value stays a string. */
@Serializable
data class Correlation(
    val first: String,
    val second: String,
    val correlation: String,
)
