/*
 * Holds one OHLC price bar decoded from JSON by kotlinx.serialization, with prices kept as strings
 * and volume as a count.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the JSON; the other five keys must be present, or
 * decoding fails.
 */
@Serializable
data class OhlcCandle(
    val close: String,
    @SerialName("end_time") val endTime: Instant? = null,
    val high: String,
    val low: String,
    @SerialName("market_time") val marketTime: String? = null,
    val open: String,
    @SerialName("start_time") val startTime: Instant? = null,
    @SerialName("total_volume") val totalVolume: Long? = null,
    val volume: Long,
)
