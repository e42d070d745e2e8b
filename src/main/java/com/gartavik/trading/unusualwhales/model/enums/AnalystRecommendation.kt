/*
 * Maps buy, hold and sell recommendations to lowercase wire strings, each kept identical in
 * @SerialName and apiValue.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AnalystRecommendation(val apiValue: String) {
    @SerialName("buy") BUY("buy"),
    @SerialName("hold") HOLD("hold"),
    @SerialName("sell") SELL("sell");
}
