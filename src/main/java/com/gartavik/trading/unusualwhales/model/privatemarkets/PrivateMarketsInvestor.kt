/*
 * Describes one investor decoded from JSON; id, name and npm_ticker are all required keys.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivateMarketsInvestor(
    val id: String,
    val name: String,
    @SerialName("npm_ticker") val npmTicker: String,
)
