/*
 * Bundles company and investor search matches, and a list whose key is missing from the JSON
 * decodes as empty.
 */
package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.Serializable

@Serializable
data class PrivateMarketsSearchResult(
    val companies: List<PrivateMarketsSearchCompanyHit> = emptyList(),
    val investors: List<PrivateMarketsSearchInvestorHit> = emptyList(),
)
