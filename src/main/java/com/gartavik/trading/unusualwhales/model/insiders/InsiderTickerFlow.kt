/*
 * One insider-flow record for a ticker, decoded by kotlinx.serialization from snake_case JSON
 * keys.
 */
package com.gartavik.trading.unusualwhales.model.insiders

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price and premium stay strings; date must be an ISO date or decoding fails.
 */
@Serializable
data class InsiderTickerFlow(
    @SerialName("avg_price") val avgPrice: String,
    @SerialName("buy_sell") val buySell: String,
    val date: LocalDate,
    val premium: String,
    val transactions: Int,
    @SerialName("uniq_insiders") val uniqInsiders: Int,
    val volume: Long,
)
