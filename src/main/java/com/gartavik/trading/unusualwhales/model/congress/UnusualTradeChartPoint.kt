/*
 * Describes one trade by a named politician, decoded with kotlinx.serialization from snake_case
 * JSON keys, with both dates parsed as ISO LocalDate values.
 */
package com.gartavik.trading.unusualwhales.model.congress

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys without defaults are required, so a missing one fails decoding; sector and the three prices
 * may be absent or null, tags default to empty, and amount stays text.
 */
@Serializable
data class UnusualTradeChartPoint(
    val id: String,
    val ticker: String,
    @SerialName("company_name") val companyName: String,
    @SerialName("asset_type") val assetType: String,
    @SerialName("transaction_type") val transactionType: String,
    @SerialName("transaction_date") val transactionDate: LocalDate,
    @SerialName("filing_date") val filingDate: LocalDate,
    val amount: String,
    @SerialName("politician_name") val politicianName: String,
    val sector: String? = null,
    @SerialName("is_unusual") val isUnusual: Boolean,
    @SerialName("mid_value") val midValue: Double? = null,
    @SerialName("price_at_trade") val priceAtTrade: Double? = null,
    @SerialName("price_current") val priceCurrent: Double? = null,
    @SerialName("unusual_activity_tags") val unusualActivityTags: List<String> = emptyList(),
)
