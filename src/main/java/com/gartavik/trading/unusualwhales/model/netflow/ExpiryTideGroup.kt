/*
 * Groups net flow data points under a single moneyness and tide type pair, with tideType mapped to
 * tide_type.
 */
package com.gartavik.trading.unusualwhales.model.netflow

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExpiryTideGroup(
    val data: List<NetFlowDataPoint>,
    val moneyness: String,
    @SerialName("tide_type")
    val tideType: String,
)
