/*
 * Holds one dated row of volatility data decoded with kotlinx.serialization, pairing implied and
 * realized volatility with a price.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only date is required. Missing keys decode to null, numeric values stay as unparsed strings, and
 * both dates must be ISO 8601 text.
 */
@Serializable
data class RealizedVolatilityEntry(
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("implied_volatility")
    val impliedVolatility: String? = null,
    val price: String? = null,
    @SerialName("realized_volatility")
    val realizedVolatility: String? = null,
    @SerialName("unshifted_rv_date")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val unshiftedRvDate: LocalDate? = null,
)
