/*
 * Describes one economic event record decoded with kotlinx.serialization; event, time and type are
 * required, while forecast, prev and reported_period default to null when missing.
 */
package com.gartavik.trading.unusualwhales.model.market

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EconomicEvent(
    val event: String,
    val forecast: String? = null,
    val prev: String? = null,
    @SerialName("reported_period") val reportedPeriod: String? = null,
    val time: Instant,
    val type: String,
)
