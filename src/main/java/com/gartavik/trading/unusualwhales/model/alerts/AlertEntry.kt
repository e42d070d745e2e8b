package com.gartavik.trading.unusualwhales.model.alerts

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One triggered alert. tape_time is required: the alerts stream pages by it as `older_than`.
 */
@Serializable
data class AlertEntry(
    val id: String,
    val name: String,
    @SerialName("noti_type") val notiType: String,
    val symbol: String? = null,
    @SerialName("tape_time") val tapeTime: Instant,
)
