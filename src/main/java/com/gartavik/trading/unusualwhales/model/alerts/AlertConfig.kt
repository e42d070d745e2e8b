/*
 * Decodes one alert configuration from JSON, mapping snake_case keys to properties and keeping the
 * type-specific settings as raw JSON.
 */
package com.gartavik.trading.unusualwhales.model.alerts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlin.time.Instant

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class AlertConfig(
    val config: JsonElement,
    @SerialName("created_at") val createdAt: Instant,
    val id: String,
    @SerialName("mobile_only") val mobileOnly: Boolean,
    val name: String,
    @SerialName("noti_type") val notiType: String,
    val status: String,
)
