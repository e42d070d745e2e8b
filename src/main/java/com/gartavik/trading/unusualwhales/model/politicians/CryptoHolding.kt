package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so JSON missing any key still decodes; callers must
 * handle null amounts and symbols.
 */
@Serializable
data class CryptoHolding(
    /** Maximum holding range value. */
    @SerialName("max_amount")
    val maxAmount: Double? = null,

    /** Middle value of the holding range. */
    @SerialName("mid_amount")
    val midAmount: Double? = null,

    /** Minimum holding range value. */
    @SerialName("min_amount")
    val minAmount: Double? = null,

    /** Ticker symbol of the cryptocurrency. */
    val symbol: String? = null,

    /** Type of holding. */
    val type: String? = null,
)
