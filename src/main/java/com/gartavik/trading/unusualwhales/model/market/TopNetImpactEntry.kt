package com.gartavik.trading.unusualwhales.model.market

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A ticker with its net premium impact; the amount stays a string. */
@Serializable
data class TopNetImpactEntry(
    val ticker: String,
    @SerialName("net_impact") val netImpact: String,
)
