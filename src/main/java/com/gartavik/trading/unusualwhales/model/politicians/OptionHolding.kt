package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Posición en opciones de un político. Cada ítem tiene
 * max_amount, mid_amount, min_amount, option_symbol, ticker, type.
 */
@Serializable
data class OptionHolding(
    @SerialName("max_amount") val maxAmount: Double? = null,
    @SerialName("mid_amount") val midAmount: Double? = null,
    @SerialName("min_amount") val minAmount: Double? = null,
    @SerialName("option_symbol") val optionSymbol: String? = null,
    val ticker: String? = null,
    val type: String? = null,
)
