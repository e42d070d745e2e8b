/*
 * Decodes one short-screener row with kotlinx.serialization, mapping snake_case JSON keys onto
 * properties. Rates and ratios stay as strings, share counts decode as Long, and the market date
 * is parsed from ISO-8601 text.
 */
package com.gartavik.trading.unusualwhales.model.shorts

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent; symbol carries no
 * SerialName and so matches its own name.
 */
@Serializable
data class ShortScreenerEntry(
    @SerialName("days_to_cover")
    val daysToCover: String,
    @SerialName("fee_rate")
    val feeRate: String,
    @SerialName("market_date")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val marketDate: LocalDate,
    @SerialName("rebate_rate")
    val rebateRate: String,
    @SerialName("short_interest")
    val shortInterest: Long,
    @SerialName("short_shares_available")
    val shortSharesAvailable: Long,
    @SerialName("si_float")
    val siFloat: String,
    @SerialName("si_float_with_synth_long_pct_of_total_shares")
    val siFloatWithSynthLongPctOfTotalShares: String,
    val symbol: String,
    @SerialName("total_float")
    val totalFloat: Long,
)
