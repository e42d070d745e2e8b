/*
 * Holds one options flow alert decoded with kotlinx.serialization, where @SerialName maps each
 * snake_case JSON key to a camelCase property. Every nullable property defaults to null, so its
 * key may be missing from the input.
 */
package com.gartavik.trading.unusualwhales.model.options

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property without a default must be present in the input, or decoding fails. Prices,
 * premiums, strike, implied volatilities and the volume-to-open-interest ratio stay as strings, so
 * no floating-point rounding happens during decoding. Callers must parse them before doing
 * arithmetic, for example "1.25".toBigDecimal(). startTime and endTime are plain Long values that
 * carry no unit.
 */
@Serializable
data class FlowAlertExtended(
    @SerialName("all_opening_trades")
    val allOpeningTrades: Boolean,
    val ask: String? = null,
    val bid: String? = null,
    @SerialName("created_at")
    val createdAt: Instant,
    @SerialName("end_time")
    val endTime: Long? = null,
    val expiry: LocalDate,
    @SerialName("expiry_count")
    val expiryCount: Int,
    @SerialName("has_floor")
    val hasFloor: Boolean,
    @SerialName("has_multileg")
    val hasMultileg: Boolean,
    @SerialName("has_singleleg")
    val hasSingleleg: Boolean,
    @SerialName("has_sweep")
    val hasSweep: Boolean,
    val id: String,
    @SerialName("iv_end")
    val ivEnd: String? = null,
    @SerialName("iv_start")
    val ivStart: String? = null,
    @SerialName("open_interest")
    val openInterest: Long,
    @SerialName("option_chain")
    val optionChain: String,
    val price: String,
    @SerialName("rule_id")
    val ruleId: String? = null,
    @SerialName("start_time")
    val startTime: Long? = null,
    val strike: String,
    val ticker: String,
    @SerialName("total_ask_side_prem")
    val totalAskSidePrem: String,
    @SerialName("total_bid_side_prem")
    val totalBidSidePrem: String,
    @SerialName("total_premium")
    val totalPremium: String,
    @SerialName("total_size")
    val totalSize: Long,
    @SerialName("trade_count")
    val tradeCount: Int,
    val type: String,
    @SerialName("underlying_price")
    val underlyingPrice: String,
    val volume: Long,
    @SerialName("volume_oi_ratio")
    val volumeOiRatio: String,
)
