package com.gartavik.trading.unusualwhales.model

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tick-level GreekFlow payload of a ticker or flow group, across all expiries.
 */
@Serializable
data class GreekFlowTick(
    @SerialName("dir_delta_flow") val dirDeltaFlow: String,
    @SerialName("dir_vega_flow") val dirVegaFlow: String,
    @SerialName("otm_dir_delta_flow") val otmDirDeltaFlow: String,
    @SerialName("otm_dir_vega_flow") val otmDirVegaFlow: String,
    @SerialName("otm_total_delta_flow") val otmTotalDeltaFlow: String,
    @SerialName("otm_total_vega_flow") val otmTotalVegaFlow: String,
    val ticker: String? = null,
    val timestamp: Instant,
    @SerialName("total_delta_flow") val totalDeltaFlow: String,
    @SerialName("total_vega_flow") val totalVegaFlow: String,
    val transactions: Int,
    val volume: Long,
)
