/*
 * Carries one investor's name and company count, decoded by kotlinx.serialization from the
 * serialized key company_count.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails if name or company_count is missing.
 */
@Serializable
data class TopPrivateMarketsInvestor(
    val name: String,
    @SerialName("company_count") val companyCount: Long,
)
