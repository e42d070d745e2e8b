/*
 * Models one expiry date's counts, decoded from JSON where "expires" is parsed as an ISO-8601
 * date.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only expiry is required, and missing chains, open_interest or volume decode as null.
 */
@Serializable
data class ExpiryBreakdown(
    val chains: Int? = null,
    @Serializable(LocalDateIso8601Serializer::class)
    @SerialName("expires")
    val expiry: LocalDate,
    @SerialName("open_interest")
    val openInterest: Int? = null,
    val volume: Int? = null
)
