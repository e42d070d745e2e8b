/*
 * Lists the fields that institutional holdings results can be ordered by. Each constant carries
 * one lowercase wire string, used both as its @SerialName and as apiValue.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every serial name matches its apiValue, so JSON encoding and code that reads apiValue produce
 * the same token. Edit both together.
 */
@Serializable
enum class InstitutionalHoldingsOrderBy(val apiValue: String) {
    @SerialName("date") DATE("date"),
    @SerialName("ticker") TICKER("ticker"),
    @SerialName("security_type") SECURITY_TYPE("security_type"),
    @SerialName("put_call") PUT_CALL("put_call"),
    @SerialName("first_buy") FIRST_BUY("first_buy"),
    @SerialName("price_first_buy") PRICE_FIRST_BUY("price_first_buy"),
    @SerialName("units") UNITS("units"),
    @SerialName("units_change") UNITS_CHANGE("units_change"),
    @SerialName("historical_units") HISTORICAL_UNITS("historical_units"),
    @SerialName("value") VALUE("value"),
    @SerialName("avg_price") AVG_PRICE("avg_price"),
    @SerialName("close") CLOSE("close"),
    @SerialName("shares_outstanding") SHARES_OUTSTANDING("shares_outstanding")
}
