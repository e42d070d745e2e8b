/*
 * Holds one timestamped snapshot of net call premium, net put premium and net volume, decoded from
 * snake_case JSON.
 */
package com.gartavik.trading.unusualwhales.model

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The timestamp property has no SerialName, so its JSON key is the property name itself.
 */
@Serializable
data class MarketTide(
    @SerialName("net_call_premium") val netCallPremium: String,
    @SerialName("net_put_premium")  val netPutPremium: String,
    @SerialName("net_volume")       val netVolume: Long,
    val timestamp: Instant,
)
