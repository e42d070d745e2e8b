package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * A historical earnings event for a ticker.
 *
 * `reported_eps` / `estimated_eps` / `surprise` / `surprise_percentage`
 * are strings on the wire; each may be missing or `null`.
 */
@Serializable
data class EarningsHistoryEntry(
    val ticker: String,
    @SerialName("fiscal_date_ending") val fiscalDateEnding: LocalDate,
    @SerialName("report_type") val reportType: String,

    @SerialName("inserted_at") val insertedAt: Instant,
    @SerialName("updated_at") val updatedAt: Instant,

    @SerialName("report_date") val reportDate: LocalDate? = null,
    @SerialName("report_time") val reportTime: String? = null,

    @SerialName("reported_eps") val reportedEps: String? = null,
    @SerialName("estimated_eps") val estimatedEps: String? = null,
    val surprise: String? = null,
    @SerialName("surprise_percentage") val surprisePercentage: String? = null,
)
