/*
 * Pairs an expiry date with a max-pain value, kept as a string and decoded via
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MaxPainEntry(
    val expiry: LocalDate,
    @SerialName("max_pain") val maxPain: String,
)
