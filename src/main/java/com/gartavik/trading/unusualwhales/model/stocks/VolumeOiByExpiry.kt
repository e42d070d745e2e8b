package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/** Option volume and open interest of one expiry. */
@Serializable
data class VolumeOiByExpiry(
    val expiry: LocalDate,
    val volume: Long,
    val oi: Long,
)
