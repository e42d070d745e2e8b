/*
 * Carries one stock split record, decoded from JSON by kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.companies

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Either field stays null when its key is missing from the JSON.
 */
@Serializable
data class StockSplitEvent(
    @SerialName("effective_date") val effectiveDate: LocalDate? = null,
    @SerialName("split_factor") val splitFactor: Double? = null,
)
