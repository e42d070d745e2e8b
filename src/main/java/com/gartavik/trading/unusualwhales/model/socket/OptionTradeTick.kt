/*
 * Holds one option trade as it is decoded from a socket message, with snake_case JSON keys mapped
 * onto Kotlin properties.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ten properties without defaults (id through optionType) must be present in every message, or
 * decoding fails with a serialization exception. Every other key may be missing: nullable fields
 * then become null, the side and multi-leg volume counts become 0, and the flag and tag lists
 * become empty. Prices, premium, strike and greeks stay decimal strings rather than numbers.
 * Expiry is read as an ISO date such as 2025-01-17.
 */
@Serializable
data class OptionTradeTick(
    val id: String,
    @SerialName("underlying_symbol") val underlyingSymbol: String,
    @SerialName("option_symbol") val optionSymbol: String,
    @SerialName("executed_at") val executedAt: Long,
    @SerialName("created_at") val createdAt: Long? = null,
    val size: Long,
    val price: String,
    val premium: String,
    val volume: Long,
    val strike: String,
    @SerialName("option_type") val optionType: String,
    val expiry: LocalDate? = null,
    @SerialName("open_interest") val openInterest: Long? = null,
    @SerialName("underlying_price") val underlyingPrice: String? = null,
    @SerialName("nbbo_bid") val nbboBid: String? = null,
    @SerialName("nbbo_ask") val nbboAsk: String? = null,
    @SerialName("ewma_nbbo_ask") val ewmaNbboAsk: String? = null,
    @SerialName("ewma_nbbo_bid") val ewmaNbboBid: String? = null,
    @SerialName("implied_volatility") val impliedVolatility: String? = null,
    val delta: String? = null,
    val theta: String? = null,
    val gamma: String? = null,
    val vega: String? = null,
    val rho: String? = null,
    val theo: String? = null,
    @SerialName("trade_code") val tradeCode: String? = null,
    val exchange: String? = null,
    @SerialName("ask_vol") val askVol: Long = 0,
    @SerialName("bid_vol") val bidVol: Long = 0,
    @SerialName("no_side_vol") val noSideVol: Long = 0,
    @SerialName("mid_vol") val midVol: Long = 0,
    @SerialName("multi_vol") val multiVol: Long = 0,
    @SerialName("stock_multi_vol") val stockMultiVol: Long = 0,
    @SerialName("report_flags") val reportFlags: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
)
