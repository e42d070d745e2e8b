package com.gartavik.trading.unusualwhales.model.analytics

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Raw analytics result adapter.
 *
 * Keeps the `meta` and `payload` parts of the response as untyped JSON.
 */
@Serializable
data class AnalyticsResult(
    val meta: JsonElement? = null,
    val payload: JsonElement? = null,
)
