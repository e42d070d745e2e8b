/*
 * Listing exchanges, each with the same lowercase text as serial name and apiValue, so encoding a
 * constant yields its apiValue.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Listing exchange. */
@Serializable
enum class TickerExchangeType(val apiValue: String) {
    @SerialName("nasdaq") NASDAQ("nasdaq"),
    @SerialName("nyse") NYSE("nyse"),
    @SerialName("bats") BATS("bats"),
    @SerialName("investors_exchange") INVESTORS_EXCHANGE("investors_exchange"),
}
