package com.gartavik.trading.unusualwhales.model.stocks

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Greek exposures per minute.
 */
@Serializable
data class SpotGexPerMinute(
    @SerialName("charm_per_one_percent_move_dir") val charmPerOnePercentMoveDir: String,
    @SerialName("charm_per_one_percent_move_oi") val charmPerOnePercentMoveOi: String,
    @SerialName("charm_per_one_percent_move_vol") val charmPerOnePercentMoveVol: String,
    @SerialName("gamma_per_one_percent_move_dir") val gammaPerOnePercentMoveDir: String,
    @SerialName("gamma_per_one_percent_move_oi") val gammaPerOnePercentMoveOi: String,
    @SerialName("gamma_per_one_percent_move_vol") val gammaPerOnePercentMoveVol: String,
    val price: String,
    val time: Instant,
    @SerialName("vanna_per_one_percent_move_dir") val vannaPerOnePercentMoveDir: String,
    @SerialName("vanna_per_one_percent_move_oi") val vannaPerOnePercentMoveOi: String,
    @SerialName("vanna_per_one_percent_move_vol") val vannaPerOnePercentMoveVol: String
)
