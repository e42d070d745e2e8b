/*
 * Holds one extended flow alert and its trades, decoded from JSON with kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.options

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing; has_more maps to hasMore.
 */
@Serializable
data class FlowAlertDetail(
    val alert: FlowAlertExtended,
    @SerialName("has_more")
    val hasMore: Boolean,
    val trades: List<FlowAlertTrade>
)
