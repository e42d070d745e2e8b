/*
 * Holds one company's earnings report as decoded from JSON, mapping the snake_case keys to Kotlin
 * properties through SerialName. Six properties have no default, so decoding fails if any of them
 * is missing: fullName, isSp500, reportDate, reportTime, source and symbol. EPS, expected move and
 * market cap stay as Strings, so callers must parse them themselves.
 */
package com.gartavik.trading.unusualwhales.model

import com.gartavik.trading.unusualwhales.model.enums.ReportTime
import com.gartavik.trading.unusualwhales.model.enums.Sector
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, decoding fails on an unrecognized reportTime or sector string,
 * since both decode into enum types.
 */
@Serializable
data class EarningsEntry(

    @SerialName("actual_eps") val actualEps: String? = null,

    val continent: String? = null,

    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("country_name") val countryName: String? = null,

    @SerialName("ending_fiscal_quarter") val endingFiscalQuarter: LocalDate? = null,

    @SerialName("expected_move") val expectedMove: String? = null,
    @SerialName("expected_move_perc") val expectedMovePerc: String? = null,

    @SerialName("full_name") val fullName: String,
    @SerialName("has_options") val hasOptions: Boolean? = null,
    @SerialName("is_s_p_500") val isSp500: Boolean,
    val marketcap: String? = null,

    @SerialName("post_earnings_close") val postEarningsClose: String? = null,
    @SerialName("post_earnings_date") val postEarningsDate: LocalDate? = null,
    @SerialName("pre_earnings_close") val preEarningsClose: String? = null,
    @SerialName("pre_earnings_date") val preEarningsDate: LocalDate? = null,

    val reaction: String? = null,
    @SerialName("report_date") val reportDate: LocalDate,
    @SerialName("report_time") val reportTime: ReportTime,

    val sector: Sector? = null,
    val source: String,

    @SerialName("street_mean_est") val streetMeanEst: String? = null,

    val symbol: String

)
