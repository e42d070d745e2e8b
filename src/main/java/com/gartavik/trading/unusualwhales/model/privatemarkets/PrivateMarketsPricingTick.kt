/*
 * Holds one dated price for a private-market ticker, decoded from JSON whose ticker key is
 * npm_ticker and whose date is an ISO string.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivateMarketsPricingTick(
    val id: String,
    @SerialName("npm_ticker") val npmTicker: String,
    val date: LocalDate,
    val price: Double,
)
