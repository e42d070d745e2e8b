/*
 * Holds one entry of activity on a ticker, decoded from JSON with kotlinx.serialization, where
 * snake_case keys map onto camelCase properties. Prices and share counts stay as text, while unit
 * counts are parsed as Long and both dates as ISO-8601 calendar dates.
 */
package com.gartavik.trading.unusualwhales.model.institutions

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless filing_date, report_date, ticker and units are present, and each date must
 * be in yyyy-MM-dd form. Every other field defaults to null when its key is absent.
 */
@Serializable
data class InstitutionalActivityEntry(
    @SerialName("avg_price") val avgPrice: String? = null,
    @SerialName("buy_price") val buyPrice: String? = null,
    val close: String? = null,
    @SerialName("filing_date")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val filingDate: LocalDate,
    @SerialName("price_on_filing") val priceOnFiling: String? = null,
    @SerialName("price_on_report") val priceOnReport: String? = null,
    @SerialName("put_call") val putCall: String? = null,
    @SerialName("report_date")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val reportDate: LocalDate,
    @SerialName("security_type") val securityType: String? = null,
    @SerialName("sell_price") val sellPrice: String? = null,
    @SerialName("shares_outstanding") val sharesOutstanding: String? = null,
    val ticker: String,
    val units: Long,
    @SerialName("units_change") val unitsChange: Long? = null,
)
