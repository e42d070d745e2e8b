/*
 * Decodes a wrapper whose missing data field yields an empty portfolio list.
 */
package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.Serializable

@Serializable
data class PoliticianPortfolios(
    val data: List<PoliticianPortfolio> = emptyList(),
)
