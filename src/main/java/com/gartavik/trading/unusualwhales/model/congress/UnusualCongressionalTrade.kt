package com.gartavik.trading.unusualwhales.model.congress

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Represents a congressional trade flagged as unusual activity.
 *
 * `unusualActivityMeta` is kept as a raw `JsonElement` list rather than
 * deserialized to a concrete type.
 *
 * `description`, `unusualActivityTags` and `unusualActivityMeta` are optional
 * and fall back to their defaults when absent.
 */
@Serializable
data class UnusualCongressionalTrade(
    val id: String,
    val ticker: String,
    val asset: String,
    @SerialName("asset_type") val assetType: String,
    @SerialName("company_name") val companyName: String,
    val description: String? = null,
    @SerialName("transaction_type") val transactionType: String,
    @SerialName("transaction_date") val transactionDate: LocalDate,
    @SerialName("filing_date") val filingDate: LocalDate,
    val amount: String,
    @SerialName("politician_id") val politicianId: String,
    @SerialName("politician_name") val politicianName: String,
    @SerialName("unusual_activity_tags") val unusualActivityTags: List<String> = emptyList(),
    @SerialName("unusual_activity_meta") val unusualActivityMeta: List<JsonElement> = emptyList(),
)
