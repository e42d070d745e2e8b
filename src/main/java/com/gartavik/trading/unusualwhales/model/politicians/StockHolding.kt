/*
 * Describes a politician's stock holding for kotlinx.serialization, mapping the snake_case JSON
 * amount keys onto camelCase properties.
 */
package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so JSON missing any of these keys still decodes, leaving that
 * property null.
 */
@Serializable
data class StockHolding(
    @SerialName("max_amount")
    val maxAmount: Double? = null,
    @SerialName("mid_amount")
    val midAmount: Double? = null,
    @SerialName("min_amount")
    val minAmount: Double? = null,
    val ticker: String? = null,
    val type: String? = null
)
