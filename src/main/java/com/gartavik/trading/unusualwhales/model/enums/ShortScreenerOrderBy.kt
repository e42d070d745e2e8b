/*
 * Names the short-screener columns that results can be ordered by; each constant's serial name and
 * apiValue are the same snake_case text.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Short-screener column names to order by. */
@Serializable
enum class ShortScreenerOrderBy(val apiValue: String) {
    /**
     * Only these eight columns have a constant, so no other column name can be expressed through
     * this type.
     */
    @SerialName("market_date") MARKET_DATE("market_date"),
    @SerialName("days_to_cover") DAYS_TO_COVER("days_to_cover"),
    @SerialName("si_float") SI_FLOAT("si_float"),
    @SerialName("short_interest") SHORT_INTEREST("short_interest"),
    @SerialName("total_float") TOTAL_FLOAT("total_float"),
    @SerialName("fee_rate") FEE_RATE("fee_rate"),
    @SerialName("rebate_rate") REBATE_RATE("rebate_rate"),
    @SerialName("short_shares_available") SHORT_SHARES_AVAILABLE("short_shares_available"),
}
