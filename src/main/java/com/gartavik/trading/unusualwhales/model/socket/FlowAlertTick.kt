/*
 * Holds one decoded flow-alert record as an immutable value: kotlinx.serialization maps each
 * snake_case key onto a camelCase property through @SerialName, and the class has no behaviour
 * beyond the generated equals, hashCode, copy and toString.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property from id to price except underlying_price has no default, so decoding throws if
 * any of those keys is absent. Every other key may be omitted and then takes its default. A
 * missing open_interest therefore reads as null, but a missing volume_oi_ratio or ask_vol reads as
 * 0 and cannot be told apart from a real zero. Quotes in bid and ask are kept as strings, not
 * parsed as numbers.
 */
@Serializable
data class FlowAlertTick(
    val id: String,
    @SerialName("rule_id") val ruleId: String,
    @SerialName("rule_name") val ruleName: String,
    val ticker: String,
    @SerialName("option_chain") val optionChain: String,
    @SerialName("underlying_price") val underlyingPrice: Double? = null,

    val volume: Long,
    @SerialName("total_size") val totalSize: Long,
    @SerialName("total_premium") val totalPremium: Double,
        @SerialName("total_ask_side_prem") val totalAskSidePrem: Double,
        @SerialName("total_bid_side_prem") val totalBidSidePrem: Double,

    @SerialName("start_time") val startTime: Long,
    @SerialName("end_time") val endTime: Long,
    @SerialName("executed_at") val executedAt: Long,
    val price: Double,

    @SerialName("has_multileg") val hasMultileg: Boolean = false,
    @SerialName("has_sweep") val hasSweep: Boolean = false,
    @SerialName("has_floor") val hasFloor: Boolean = false,
    @SerialName("has_singleleg") val hasSingleleg: Boolean = false,

    @SerialName("open_interest") val openInterest: Long? = null,
    @SerialName("all_opening_trades") val allOpeningTrades: Boolean = false,
    @SerialName("volume_oi_ratio") val volumeOiRatio: Double = 0.0,

    @SerialName("trade_ids") val tradeIds: List<String> = emptyList(),
    @SerialName("trade_count") val tradeCount: Long = 0,
    @SerialName("expiry_count") val expiryCount: Long = 0,
    @SerialName("ask_vol") val askVol: Long = 0,
    @SerialName("bid_vol") val bidVol: Long = 0,
    @SerialName("no_side_vol") val noSideVol: Long = 0,
    @SerialName("mid_vol") val midVol: Long = 0,
    @SerialName("multi_vol") val multiVol: Long = 0,
    @SerialName("stock_multi_vol") val stockMultiVol: Long = 0,

    @SerialName("upstream_condition_details") val upstreamConditionDetails: List<String> = emptyList(),
    val exchanges: List<String> = emptyList(),

    val bid: String? = null,
    val ask: String? = null,

    val url: String = ""
)
