package com.gartavik.trading.unusualwhales.model.insiders

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded from snake_case JSON; avgPrice and premium stay strings as received, and date must be
 * ISO-8601 text for LocalDateSerializer.
 */
@Serializable
data class InsiderSectorFlow(
    @SerialName("avg_price") val avgPrice: String,
    @SerialName("buy_sell") val buySell: String,
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate,
    val premium: String,
    val transactions: Int,
    @SerialName("uniq_insiders") val uniqInsiders: Int,
    val volume: Long
)
