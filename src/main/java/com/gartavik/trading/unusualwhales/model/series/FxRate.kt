package com.gartavik.trading.unusualwhales.model.series

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One FX exchange-rate quotation. */
@Serializable
data class FxRate(
    val from: String? = null,
    val to: String? = null,
    val rate: Double? = null,
    val bid: Double? = null,
    val ask: Double? = null,
    @SerialName("last_refreshed") val lastRefreshed: String? = null,
    @SerialName("time_zone") val timeZone: String? = null,
)
