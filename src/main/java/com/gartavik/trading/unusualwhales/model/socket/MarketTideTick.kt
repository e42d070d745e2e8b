/*
 * Holds one market tide update decoded by kotlinx.serialization. Volumes decode as Long, but
 * premiums stay as String, so callers must parse them into numbers before doing arithmetic.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MarketTideTick(
    val timestamp: Instant,
    @SerialName("net_volume") val netVolume: Long,
    @SerialName("net_call_premium") val netCallPremium: String,
    @SerialName("net_put_premium") val netPutPremium: String,
    @SerialName("otm_net_volume") val otmNetVolume: Long,
    @SerialName("otm_net_call_premium") val otmNetCallPremium: String,
    @SerialName("otm_net_put_premium") val otmNetPutPremium: String,
)
