/*
 * Holds a private company's profile decoded with kotlinx.serialization, mapping snake_case JSON
 * keys onto properties.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails without investor_count, while missing total_funding or latest_price become null.
 */
@Serializable
data class PrivateMarketsCompanyProfile(
    val company: PrivateMarketsCompany,
    @SerialName("investor_count") val investorCount: Long,
    @SerialName("total_funding") val totalFunding: Double? = null,
    @SerialName("latest_price") val latestPrice: Double? = null,
)
