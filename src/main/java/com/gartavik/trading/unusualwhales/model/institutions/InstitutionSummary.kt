/*
 * Holds one institution's summary record as decoded by kotlinx.serialization, with @SerialName
 * mapping the snake_case JSON keys onto camelCase properties. Holding and value figures stay as
 * strings, so callers must parse them before comparing or summing. The date fields decode into
 * kotlinx.datetime LocalDate values.
 */
package com.gartavik.trading.unusualwhales.model.institutions

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only cik and name have no default, so decoding fails when either key is absent. Every other
 * property is nullable and defaults to null, so those keys can be missing or sent as JSON null.
 * The tags and people lists also stay null when absent rather than becoming empty lists.
 */
@Serializable
data class InstitutionSummary(
    @SerialName("buy_value")
    val buyValue: String? = null,
    @SerialName("call_holdings")
    val callHoldings: String? = null,
    @SerialName("call_value")
    val callValue: String? = null,
    val cik: String,
    // Dates returned as YYYY-MM-DD
    val date: LocalDate? = null,
    @SerialName("debt_holdings")
    val debtHoldings: String? = null,
    @SerialName("debt_value")
    val debtValue: String? = null,
    val description: String? = null,
    @SerialName("filing_date")
    val filingDate: LocalDate? = null,
    @SerialName("founder_img_url")
    val founderImgUrl: String? = null,
    @SerialName("fund_holdings")
    val fundHoldings: String? = null,
    @SerialName("fund_value")
    val fundValue: String? = null,
    @SerialName("is_hedge_fund")
    val isHedgeFund: Boolean? = null,
    @SerialName("logo_url")
    val logoUrl: String? = null,
    val name: String,
    val people: List<String>? = null,
    @SerialName("pfd_holdings")
    val pfdHoldings: String? = null,
    @SerialName("pfd_value")
    val pfdValue: String? = null,
    @SerialName("put_holdings")
    val putHoldings: String? = null,
    @SerialName("put_value")
    val putValue: String? = null,
    @SerialName("sell_value")
    val sellValue: String? = null,
    @SerialName("share_holdings")
    val shareHoldings: String? = null,
    @SerialName("share_value")
    val shareValue: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    val tags: List<String>? = null,
    @SerialName("total_value")
    val totalValue: String? = null,
    @SerialName("warrant_holdings")
    val warrantHoldings: String? = null,
    @SerialName("warrant_value")
    val warrantValue: String? = null,
    val website: String? = null
)
