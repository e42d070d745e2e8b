/*
 * Models one short-volume row for a single exchange and market center on a date, decoded by
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.shorts

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Volumes are read as JSON numbers into Long, and date is read from an ISO date string.
 */
@Serializable
data class ShortVolumeByExchange(
    val date: LocalDate,
    @SerialName("exchange_name") val exchangeName: String,
    @SerialName("market_center") val marketCenter: String,
    @SerialName("short_volume") val shortVolume: Long,
    @SerialName("total_volume") val totalVolume: Long,
)
