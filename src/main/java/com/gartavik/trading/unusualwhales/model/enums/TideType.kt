/*
 * Instrument-type scopes for tide data, ALL plus three single-type filters, where each serial name
 * matches its apiValue exactly.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Tide instrument-type scope. */
@Serializable
enum class TideType(val apiValue: String) {
    @SerialName("all") ALL("all"),
    @SerialName("equity_only") EQUITY_ONLY("equity_only"),
    @SerialName("etf_only") ETF_ONLY("etf_only"),
    @SerialName("index_only") INDEX_ONLY("index_only"),
}
