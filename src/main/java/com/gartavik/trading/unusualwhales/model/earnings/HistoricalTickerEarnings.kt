/*
 * Models one past earnings report for a ticker as a kotlinx.serialization data class, mapping the
 * snake_case JSON keys to camelCase properties.
 */
package com.gartavik.trading.unusualwhales.model.earnings

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HistoricalTickerEarnings(
    @SerialName("actual_eps") val actualEps: String? = null,
    @SerialName("ending_fiscal_quarter") val endingFiscalQuarter: LocalDate? = null,
    @SerialName("expected_move") val expectedMove: String? = null,
    @SerialName("expected_move_perc") val expectedMovePerc: String? = null,
    @SerialName("long_straddle_1d") val longStraddle1d: String? = null,
    @SerialName("long_straddle_1w") val longStraddle1w: String? = null,
    @SerialName("post_earnings_move_1d") val postEarningsMove1d: String? = null,
    @SerialName("post_earnings_move_1w") val postEarningsMove1w: String? = null,
    @SerialName("post_earnings_move_2w") val postEarningsMove2w: String? = null,
    @SerialName("post_earnings_move_3d") val postEarningsMove3d: String? = null,
    @SerialName("pre_earnings_move_1d") val preEarningsMove1d: String? = null,
    @SerialName("pre_earnings_move_1w") val preEarningsMove1w: String? = null,
    @SerialName("pre_earnings_move_2w") val preEarningsMove2w: String? = null,
    @SerialName("pre_earnings_move_3d") val preEarningsMove3d: String? = null,
    @SerialName("report_date") val reportDate: LocalDate? = null,
    @SerialName("report_time") val reportTime: String? = null,
    @SerialName("short_straddle_1d") val shortStraddle1d: String? = null,
    @SerialName("short_straddle_1w") val shortStraddle1w: String? = null,
    val source: String? = null,
    @SerialName("street_mean_est") val streetMeanEst: String? = null
)
