/*
 * Lists market sectors, giving each constant the same text in both its @SerialName and its
 * apiValue, so the JSON form from kotlinx.serialization and apiValue always match.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Market sector. */
@Serializable
enum class Sector(val apiValue: String) {
    /**
     * Wire strings here are title-cased and may contain spaces, and decoding compares them
     * exactly, so "basic materials" would not map to this constant.
     */
    @SerialName("Basic Materials") BASIC_MATERIALS("Basic Materials"),
    @SerialName("Communication Services") COMMUNICATION_SERVICES("Communication Services"),
    @SerialName("Consumer Cyclical") CONSUMER_CYCLICAL("Consumer Cyclical"),
    @SerialName("Consumer Defensive") CONSUMER_DEFENSIVE("Consumer Defensive"),
    @SerialName("Energy") ENERGY("Energy"),
    @SerialName("Financial Services") FINANCIAL_SERVICES("Financial Services"),
    @SerialName("Healthcare") HEALTHCARE("Healthcare"),
    @SerialName("Industrials") INDUSTRIALS("Industrials"),
    @SerialName("Real Estate") REAL_ESTATE("Real Estate"),
    @SerialName("Technology") TECHNOLOGY("Technology"),
    @SerialName("Utilities") UTILITIES("Utilities"),
}
