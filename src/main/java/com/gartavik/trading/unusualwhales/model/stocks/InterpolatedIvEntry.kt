package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Implied volatility interpolated to a fixed number of days; numbers stay as JSON strings.
 */
@Serializable
data class InterpolatedIvEntry(
    val date: LocalDate,
    val days: Int,
    val volatility: String,
    @SerialName("implied_move_perc") val impliedMovePerc: String? = null,
)
