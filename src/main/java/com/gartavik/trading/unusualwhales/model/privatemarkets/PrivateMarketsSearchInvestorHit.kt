/*
 * Deserializes one investor search match, mapping the JSON key company_count onto companyCount.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrivateMarketsSearchInvestorHit(
    val name: String,
    @SerialName("company_count") val companyCount: Long,
)
