/*
 * Holds one short-interest and float record decoded by kotlinx.serialization, mapping snake_case
 * JSON keys onto properties; rates and ratios stay as unparsed strings, while share counts decode
 * as Long.
 */
package com.gartavik.trading.unusualwhales.model.shorts

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any key is missing or null;
 * market_date must be an ISO-8601 date such as 2024-03-15.
 */
@Serializable
data class ShortInterestAndFloatV2(
    @SerialName("days_to_cover") val daysToCover: String,
    @SerialName("fee_rate") val feeRate: String,
    @Serializable(with = LocalDateIso8601Serializer::class)
    @SerialName("market_date") val marketDate: LocalDate,
    @SerialName("rebate_rate") val rebateRate: String,
    @SerialName("short_interest") val shortInterest: Long,
    @SerialName("short_shares_available") val shortSharesAvailable: Long,
    @SerialName("si_float") val siFloat: String,
    @SerialName("si_float_with_synth_long_pct_of_total_shares") val siFloatWithSynthLongPctOfTotalShares: String,
    val symbol: String,
    @SerialName("total_float") val totalFloat: Long,
)
