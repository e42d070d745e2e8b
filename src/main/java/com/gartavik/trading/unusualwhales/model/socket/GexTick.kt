/*
 * Holds one socket tick of a ticker's greek exposure per one percent move, in open-interest,
 * volume and direction-adjusted sets; kotlinx.serialization maps the JSON's snake_case keys onto
 * the properties through @SerialName.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ticker and timestamp lack defaults, so decoding fails if either is missing, while any
 * absent exposure or price stays null. Numbers arrive as strings for callers to parse, and the
 * direction-adjusted set carries no delta field.
 */
@Serializable
data class GexTick(
    val ticker: String,
    val timestamp: Long,
    val price: String? = null,
    // --- OI-based exposure ---
    @SerialName("gamma_per_one_percent_move_oi") val gammaPerOnePercentMoveOi: String? = null,
    @SerialName("delta_per_one_percent_move_oi") val deltaPerOnePercentMoveOi: String? = null,
    @SerialName("charm_per_one_percent_move_oi") val charmPerOnePercentMoveOi: String? = null,
    @SerialName("vanna_per_one_percent_move_oi") val vannaPerOnePercentMoveOi: String? = null,
    // --- Volume-based exposure ---
    @SerialName("gamma_per_one_percent_move_vol") val gammaPerOnePercentMoveVol: String? = null,
    @SerialName("delta_per_one_percent_move_vol") val deltaPerOnePercentMoveVol: String? = null,
    @SerialName("charm_per_one_percent_move_vol") val charmPerOnePercentMoveVol: String? = null,
    @SerialName("vanna_per_one_percent_move_vol") val vannaPerOnePercentMoveVol: String? = null,
    // --- Direction-adjusted exposure ---
    @SerialName("gamma_per_one_percent_move_dir") val gammaPerOnePercentMoveDir: String? = null,
    @SerialName("charm_per_one_percent_move_dir") val charmPerOnePercentMoveDir: String? = null,
    @SerialName("vanna_per_one_percent_move_dir") val vannaPerOnePercentMoveDir: String? = null,
)
