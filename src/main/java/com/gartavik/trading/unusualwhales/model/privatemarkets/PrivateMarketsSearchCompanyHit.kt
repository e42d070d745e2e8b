/*
 * Holds one company match from a private-markets search; sector and headquarters become null when
 * their JSON keys are missing or null.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivateMarketsSearchCompanyHit(
    val name: String,
    @SerialName("npm_ticker") val npmTicker: String,
    val sector: String? = null,
    val headquarters: String? = null,
)
