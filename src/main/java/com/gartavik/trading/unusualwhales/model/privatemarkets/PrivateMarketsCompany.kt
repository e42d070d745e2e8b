/*
 * Holds one private-markets company record decoded with kotlinx.serialization, mapping snake_case
 * JSON keys to Kotlin properties.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, name and npm_ticker are required; every other field falls back to null when its key is
 * missing.
 */
@Serializable
data class PrivateMarketsCompany(
    val id: String,
    val name: String,
    @SerialName("npm_ticker") val npmTicker: String,
    @SerialName("doing_business_as") val doingBusinessAs: String? = null,
    val description: String? = null,
    val headquarters: String? = null,
    @SerialName("marketing_url") val marketingUrl: String? = null,
    val sector: String? = null,
    @SerialName("sub_sectors") val subSectors: List<String>? = null,
    @SerialName("year_founded") val yearFounded: Int? = null,
)
