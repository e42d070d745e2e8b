/*
 * Names the sort keys for institutional list results. Each constant stores its wire string twice:
 * once in @SerialName for kotlinx serialization, and once in apiValue for direct use.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With default Json settings, decoding a string that matches no serial name here throws instead of
 * returning a value. A new key from the server therefore needs its own constant.
 */
@Serializable
enum class InstitutionalListOrderBy(val apiValue: String) {
    @SerialName("name") NAME("name"),
    @SerialName("call_value") CALL_VALUE("call_value"),
    @SerialName("put_value") PUT_VALUE("put_value"),
    @SerialName("share_value") SHARE_VALUE("share_value"),
    @SerialName("call_holdings") CALL_HOLDINGS("call_holdings"),
    @SerialName("put_holdings") PUT_HOLDINGS("put_holdings"),
    @SerialName("share_holdings") SHARE_HOLDINGS("share_holdings"),
    @SerialName("total_value") TOTAL_VALUE("total_value"),
    @SerialName("warrant_value") WARRANT_VALUE("warrant_value"),
    @SerialName("fund_value") FUND_VALUE("fund_value"),
    @SerialName("pfd_value") PFD_VALUE("pfd_value"),
    @SerialName("debt_value") DEBT_VALUE("debt_value"),
    @SerialName("total_holdings") TOTAL_HOLDINGS("total_holdings"),
    @SerialName("warrant_holdings") WARRANT_HOLDINGS("warrant_holdings"),
    @SerialName("fund_holdings") FUND_HOLDINGS("fund_holdings"),
    @SerialName("pfd_holdings") PFD_HOLDINGS("pfd_holdings"),
    @SerialName("debt_holdings") DEBT_HOLDINGS("debt_holdings"),
    @SerialName("percent_of_total") PERCENT_OF_TOTAL("percent_of_total"),
    /**
     * This string is shared with InstitutionalHoldingsOrderBy.DATE, but the two belong to separate
     * enum types and cannot be used in place of each other.
     */
    @SerialName("date") DATE("date"),
    @SerialName("buy_value") BUY_VALUE("buy_value"),
    @SerialName("sell_value") SELL_VALUE("sell_value")
}
