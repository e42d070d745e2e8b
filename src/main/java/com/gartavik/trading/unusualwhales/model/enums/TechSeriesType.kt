/*
 * Chooses which OHLC price series a technical indicator uses; each serial name equals its
 * lowercase apiValue.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** OHLC series type for technical indicators. */
@Serializable
enum class TechSeriesType(val apiValue: String) {
    @SerialName("close") CLOSE("close"),
    @SerialName("open") OPEN("open"),
    @SerialName("high") HIGH("high"),
    @SerialName("low") LOW("low"),
}
