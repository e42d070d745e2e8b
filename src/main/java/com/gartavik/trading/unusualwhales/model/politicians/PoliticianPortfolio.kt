/*
 * Holds one politician's disclosed portfolio decoded from snake_case JSON, with crypto, option and
 * stock holdings kept in separate lists.
 */
package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id must be present when decoding; absent holding lists become empty, and absent owner or
 * lastAnnualDisclosure become null.
 */
@Serializable
data class PoliticianPortfolio(
    @SerialName("crypto_holdings") val cryptoHoldings: List<CryptoHolding> = emptyList(),
    val id: String,
    @SerialName("last_annual_disclosure") val lastAnnualDisclosure: Int? = null,
    @SerialName("option_holdings") val optionHoldings: List<OptionHolding> = emptyList(),
    val owner: String? = null,
    @SerialName("stock_holdings") val stockHoldings: List<StockHolding> = emptyList(),
)
