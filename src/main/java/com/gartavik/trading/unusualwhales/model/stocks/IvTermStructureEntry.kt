/*
 * Holds one dated, per-expiry record of implied move and volatility, decoded with
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The numeric figures arrive as strings, so callers must parse them.
 */
@Serializable
data class IvTermStructureEntry(
    val date: LocalDate,
    val dte: Int,
    val expiry: LocalDate,
    @SerialName("implied_move") val impliedMove: String,
    @SerialName("implied_move_perc") val impliedMovePerc: String,
    val volatility: String,
)
