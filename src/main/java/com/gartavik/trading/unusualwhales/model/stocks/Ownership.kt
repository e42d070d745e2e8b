/*
 * Decodes one holder's ownership record from JSON; only units is numeric, while ownership and its
 * percentage stay text.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Ownership(
    val cik: String,
    @SerialName("entity_type") val entityType: String,
    val name: String,
    val ownership: String,
    @SerialName("ownership_perc") val ownershipPerc: String,
    val units: Long,
)
