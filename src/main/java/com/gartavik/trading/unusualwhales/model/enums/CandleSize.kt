/*
 * Lists candle intervals from one minute to one week; names put the unit first, so M_5 serializes
 * and reports apiValue as "5m".
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CandleSize(val apiValue: String) {
    @SerialName("1m") M_1("1m"),
    @SerialName("5m") M_5("5m"),
    @SerialName("10m") M_10("10m"),
    @SerialName("15m") M_15("15m"),
    @SerialName("30m") M_30("30m"),
    @SerialName("1h") H_1("1h"),
    @SerialName("4h") H_4("4h"),
    @SerialName("1d") D_1("1d"),
    @SerialName("1w") W_1("1w");
}
