/*
 * Holds one option trade record decoded from JSON with kotlinx.serialization, mapping snake_case
 * keys to Kotlin properties through SerialName. Prices, premium, strike and greeks stay as
 * strings, so any arithmetic needs explicit parsing, while volume and size counts are Long. The
 * execution time decodes as a kotlin.time Instant, and the expiry and earnings dates decode as
 * kotlinx LocalDate values.
 */
package com.gartavik.trading.unusualwhales.model.options

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default are required, so decoding fails if their key is absent from the
 * input. Nullable fields default to null and the two lists default to empty, so a missing key
 * yields those values. As a data class, two entries compare equal only when every property
 * matches.
 */
@Serializable
data class OptionTradeEntry(
    @SerialName("ask_vol") val askVol: Long,
    @SerialName("bid_vol") val bidVol: Long,
    val canceled: Boolean,
    val delta: String? = null,
    @SerialName("er_time") val erTime: String? = null,
    @SerialName("ewma_nbbo_ask") val ewmaNbboAsk: String? = null,
    @SerialName("ewma_nbbo_bid") val ewmaNbboBid: String? = null,
    val exchange: String? = null,
    @SerialName("executed_at") val executedAt: Instant,
    val expiry: LocalDate,
    @SerialName("flow_alert_id") val flowAlertId: String? = null,
    @SerialName("full_name") val fullName: String? = null,
    val gamma: String? = null,
    val id: String,
    @SerialName("implied_volatility") val impliedVolatility: String? = null,
    @SerialName("industry_type") val industryType: String? = null,
    val marketcap: String? = null,
    @SerialName("mid_vol") val midVol: Long,
    @SerialName("multi_vol") val multiVol: Long,
    @SerialName("nbbo_ask") val nbboAsk: String? = null,
    @SerialName("nbbo_bid") val nbboBid: String? = null,
    @SerialName("next_earnings_date") val nextEarningsDate: LocalDate? = null,
    @SerialName("no_side_vol") val noSideVol: Long,
    @SerialName("open_interest") val openInterest: Long,
    @SerialName("option_chain_id") val optionChainId: String,
    @SerialName("option_type") val optionType: String,
    val premium: String,
    val price: String,
    @SerialName("report_flags") val reportFlags: List<String> = emptyList(),
    val rho: String? = null,
    @SerialName("rule_id") val ruleId: String? = null,
    val sector: String? = null,
    val size: Long,
    @SerialName("stock_multi_vol") val stockMultiVol: Long,
    val strike: String,
    val tags: List<String> = emptyList(),
    val theo: String? = null,
    val theta: String? = null,
    @SerialName("underlying_price") val underlyingPrice: String,
    @SerialName("underlying_symbol") val underlyingSymbol: String,
    @SerialName("upstream_condition_detail") val upstreamConditionDetail: String? = null,
    val vega: String? = null,
    val volume: Long
)
