/*
 * Holds one options flow alert decoded with kotlinx.serialization, with SerialName mapping each
 * snake_case JSON key onto a camelCase property. Prices, strike, premiums and the volume to open
 * interest ratio stay as Strings, so callers must parse them before doing arithmetic. The creation
 * time is a kotlin.time Instant and the expiry is a kotlinx.datetime date.
 */
package com.gartavik.trading.unusualwhales.model

import com.gartavik.trading.unusualwhales.model.enums.IssueType
import com.gartavik.trading.unusualwhales.model.enums.OptionType
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only issueType has a default, so it may be missing or null, while decoding fails if any other
 * key is absent. Properties without SerialName use their Kotlin names as JSON keys.
 */
@Serializable
data class FlowAlert(
    @SerialName("alert_rule") val alertRule: String,
    @SerialName("all_opening_trades") val allOpeningTrades: Boolean,
    @SerialName("created_at") val createdAt: Instant,
    val expiry: LocalDate,
    @SerialName("expiry_count") val expiryCount: Int,
    @SerialName("has_floor") val hasFloor: Boolean,
    @SerialName("has_multileg") val hasMultileg: Boolean,
    @SerialName("has_singleleg") val hasSingleleg: Boolean,
    @SerialName("has_sweep") val hasSweep: Boolean,
    @SerialName("issue_type") val issueType: IssueType? = null,
    @SerialName("open_interest") val openInterest: Long,
    @SerialName("option_chain") val optionChain: String,
    val price: String,
    val strike: String,
    val ticker: String,
    @SerialName("total_ask_side_prem") val totalAskSidePrem: String,
    @SerialName("total_bid_side_prem") val totalBidSidePrem: String,
    @SerialName("total_premium") val totalPremium: String,
    @SerialName("total_size") val totalSize: Long,
    @SerialName("trade_count") val tradeCount: Int,
    val type: OptionType,
    @SerialName("underlying_price") val underlyingPrice: String,
    val volume: Long,
    @SerialName("volume_oi_ratio") val volumeOiRatio: String
)
