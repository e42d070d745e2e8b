/*
 * Describes one funding round decoded from JSON, keyed by id and an npm_ticker.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and npm_ticker are required; any other key that is absent decodes as null.
 */
@Serializable
data class PrivateMarketsFundingRound(
    val id: String,
    @SerialName("npm_ticker") val npmTicker: String,
    @SerialName("financing_round") val financingRound: String? = null,
    @SerialName("investment_amount") val investmentAmount: Double? = null,
    @SerialName("investment_date") val investmentDate: LocalDate? = null,
)
