package com.gartavik.trading.unusualwhales.model.insiders

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoded from snake_case JSON; avgPrice and premium stay strings as received, and date must be
 * ISO-8601 text for LocalDateIso8601Serializer.
 */
@Serializable
data class InsiderSectorFlow(
    @SerialName("avg_price") val avgPrice: String,
    @SerialName("buy_sell") val buySell: String,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    val premium: String,
    val transactions: Int,
    @SerialName("uniq_insiders") val uniqInsiders: Int,
    val volume: Long
)
