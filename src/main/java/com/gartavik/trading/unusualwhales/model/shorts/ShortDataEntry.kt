/*
 * Serializable record of short-borrow data for one symbol, which maps snake_case serialized keys
 * onto camelCase properties through SerialName.
 */
package com.gartavik.trading.unusualwhales.model.shorts

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fee and rebate rates stay unparsed strings, and timestamp decodes as an Instant.
 */
@Serializable
data class ShortDataEntry(
    val currency: String,
    @SerialName("fee_rate")
    val feeRate: String,
    val name: String,
    @SerialName("rebate_rate")
    val rebateRate: String,
    @SerialName("short_shares_available")
    val shortSharesAvailable: Long,
    val symbol: String,
    val timestamp: Instant,
)
