package com.gartavik.trading.unusualwhales.model.socket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One net flow tick of a ticker from the socket; premiums stay strings, as in the other ticks.
 */
@Serializable
data class NetFlowTick(
    val ticker: String,
    val timestamp: Long,
    @SerialName("net_call_premium") val netCallPremium: String? = null,
    @SerialName("net_put_premium") val netPutPremium: String? = null,
    @SerialName("net_volume") val netVolume: Long? = null,
)
