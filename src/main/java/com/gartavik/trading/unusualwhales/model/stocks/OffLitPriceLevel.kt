/*
 * Holds the lit and off-lit volume traded at one price, decoded from snake_case JSON fields.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Price stays a String, so decoding does no numeric conversion.
 */
@Serializable
data class OffLitPriceLevel(
    @SerialName("lit_vol") val litVol: Long,
    @SerialName("off_vol") val offVol: Long,
    val price: String,
)
