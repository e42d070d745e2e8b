/*
 * Holds one date's call and put option volumes and premiums, decoded from snake_case JSON fields.
 */
package com.gartavik.trading.unusualwhales.model.market

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Premiums stay strings, volumes decode as Long, and the date must be ISO-8601 text such as
 * 2024-01-05.
 */
@Serializable
data class MarketOptionsVolume(
    @SerialName("call_premium")
    val callPremium: String,
    @SerialName("call_volume")
    val callVolume: Long,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("put_premium")
    val putPremium: String,
    @SerialName("put_volume")
    val putVolume: Long
)
