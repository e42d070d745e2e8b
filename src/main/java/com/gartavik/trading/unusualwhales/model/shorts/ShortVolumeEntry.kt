/*
 * Models one market-date short-volume record, decoded by kotlinx.serialization from snake_case
 * keys.
 */
package com.gartavik.trading.unusualwhales.model.shorts

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price, volumes and ratio stay strings that callers must parse; only marketDate is typed.
 */
@Serializable
data class ShortVolumeEntry(
    @SerialName("close_price") val closePrice: String,
    @SerialName("market_date") val marketDate: LocalDate,
    @SerialName("short_volume") val shortVolume: String,
    @SerialName("short_volume_ratio") val shortVolumeRatio: String,
    @SerialName("total_volume") val totalVolume: String,
)
