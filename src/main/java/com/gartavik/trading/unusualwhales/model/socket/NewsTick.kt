/*
 * Decoded news item: headline, timestamp and source are required, while missing tickers become
 * empty and missing is_trump_ts becomes false.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsTick(
    val headline: String,
    val timestamp: Instant,
    val source: String,
    val tickers: List<String> = emptyList(),
    @SerialName("is_trump_ts") val isTrumpTs: Boolean = false,
)
