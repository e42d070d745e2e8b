package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One investor with the private companies it holds. */
@Serializable
data class PrivateMarketsInvestorProfile(
    val name: String,
    @SerialName("company_count") val companyCount: Long? = null,
    val companies: List<PrivateMarketsCompany> = emptyList(),
)
