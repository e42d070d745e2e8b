package com.gartavik.trading.unusualwhales.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Tick-level GreekFlow payload, broken down per expiry.
 */
@Serializable
data class GreekFlowExpiryTick(
    @SerialName("dir_delta_flow") val dirDeltaFlow: String,
    @SerialName("dir_vega_flow") val dirVegaFlow: String,
    val expiry: LocalDate,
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
