/*
 * Decodes a stock's price state from JSON through kotlinx.serialization, keeping prices as strings
 * and volumes as longs; a missing market_time decodes as null.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Opt-in is required because the tape_time field uses the experimental kotlin.time.Instant.
 */
@OptIn(ExperimentalTime::class)
@Serializable
data class StockState(
    val close: String,
    val high: String,
    val low: String,
    @SerialName("market_time")
    val marketTime: String? = null,
    val open: String,
    @SerialName("prev_close")
    val prevClose: String,
    @SerialName("tape_time")
    val tapeTime: Instant,
    @SerialName("total_volume")
    val totalVolume: Long,
    val volume: Long,
)
