/*
 * Candle intervals whose serial name and apiValue share the same text.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Candle interval for technical indicators. */
@Serializable
enum class TechIndicatorInterval(val apiValue: String) {
    @SerialName("1min") M_1("1min"),
    @SerialName("5min") M_5("5min"),
    @SerialName("15min") M_15("15min"),
    @SerialName("30min") M_30("30min"),
    @SerialName("60min") M_60("60min"),
    @SerialName("daily") DAILY("daily"),
    @SerialName("weekly") WEEKLY("weekly"),
    @SerialName("monthly") MONTHLY("monthly"),
}
