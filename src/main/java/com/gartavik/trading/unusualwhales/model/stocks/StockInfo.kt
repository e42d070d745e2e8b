/*
 * Holds one stock's profile as decoded by kotlinx.serialization. Each snake_case JSON key maps
 * onto a camelCase property through its SerialName, and properties without one use their own name
 * as the key. Values go straight into the fields, with no conversion or checks here.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import com.gartavik.trading.unusualwhales.model.enums.IssueType
import com.gartavik.trading.unusualwhales.model.enums.ReportTime
import com.gartavik.trading.unusualwhales.model.enums.Sector
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the input leaves that
 * property null rather than failing decoding. Average volume, beta and market cap are kept as
 * text, and nextEarningsDate expects an ISO yyyy-MM-dd string.
 */
@Serializable
data class StockInfo(
    @SerialName("announce_time")
    val announceTime: ReportTime? = null,
    @SerialName("avg30_volume")
    val avg30Volume: String? = null,
    val beta: String? = null,
    @SerialName("full_name")
    val fullName: String? = null,
    @SerialName("has_dividend")
    val hasDividend: Boolean? = null,
    @SerialName("has_earnings_history")
    val hasEarningsHistory: Boolean? = null,
    @SerialName("has_investment_arm")
    val hasInvestmentArm: Boolean? = null,
    @SerialName("has_options")
    val hasOptions: Boolean? = null,
    @SerialName("issue_type")
    val issueType: IssueType? = null,
    val logo: String? = null,
    val marketcap: String? = null,
    @SerialName("marketcap_size")
    val marketcapSize: String? = null,
    @SerialName("next_earnings_date")
    val nextEarningsDate: LocalDate? = null,
    val sector: Sector? = null,
    @SerialName("short_description")
    val shortDescription: String? = null,
    val symbol: String? = null,
    @SerialName("uw_tags")
    val uwTags: List<String>? = null,
)
