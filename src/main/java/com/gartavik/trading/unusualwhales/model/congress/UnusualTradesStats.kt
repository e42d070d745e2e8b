package com.gartavik.trading.unusualwhales.model.congress

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Counts of congressional trades and of those flagged unusual. */
@Serializable
data class UnusualTradesStats(
    @SerialName("total_trades") val totalTrades: Long? = null,
    @SerialName("unusual_trades") val unusualTrades: Long? = null,
)
