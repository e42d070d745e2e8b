/*
 * Decodes one price level and its call and put volumes from snake_case JSON keys.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OptionPriceLevel(
    @SerialName("call_volume") val callVolume: Long,
    val price: String,
    @SerialName("put_volume") val putVolume: Long,
)
