/*
 * Holds one filing date's insider purchase and sell counts, decoded from snake_case JSON keys.
 */
package com.gartavik.trading.unusualwhales.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The notional fields are strings, so their text is kept as received and not parsed into numbers.
 */
@Serializable
data class InsiderStatistics(
    @SerialName("filing_date")        val filingDate: LocalDate,
    val purchases: Int,
    @SerialName("purchases_notional") val purchasesNotional: String,
    val sells: Int,
    @SerialName("sells_notional")     val sellsNotional: String,
)
