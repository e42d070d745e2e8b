/*
 * Lists the sort keys for contract screener results. kotlinx.serialization writes and reads each
 * constant by its @SerialName, and apiValue repeats that same string, so the two must be edited
 * together or JSON and apiValue would disagree.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScreenerContractOrderBy(val apiValue: String) {
    /**
     * Constants run in alphabetical order of their wire strings. ordinal follows this order, but
     * JSON uses serial names, not ordinals.
     */
    @SerialName("bid_ask_vol") BID_ASK_VOL("bid_ask_vol"),
    @SerialName("bull_bear_vol") BULL_BEAR_VOL("bull_bear_vol"),
    @SerialName("contract_pricing") CONTRACT_PRICING("contract_pricing"),
    @SerialName("daily_perc_change") DAILY_PERC_CHANGE("daily_perc_change"),
    @SerialName("diff") DIFF("diff"),
    @SerialName("dte") DTE("dte"),
    @SerialName("earnings") EARNINGS("earnings"),
    /**
     * EXPIRES and EXPIRY are separate keys with separate wire strings, and neither is an alias of
     * the other.
     */
    @SerialName("expires") EXPIRES("expires"),
    @SerialName("expiry") EXPIRY("expiry"),
    @SerialName("floor_volume") FLOOR_VOLUME("floor_volume"),
    @SerialName("floor_volume_ratio") FLOOR_VOLUME_RATIO("floor_volume_ratio"),
    @SerialName("from_high") FROM_HIGH("from_high"),
    @SerialName("from_low") FROM_LOW("from_low"),
    @SerialName("iv") IV("iv"),
    @SerialName("multileg_volume") MULTILEG_VOLUME("multileg_volume"),
    @SerialName("open_interest") OPEN_INTEREST("open_interest"),
    @SerialName("premium") PREMIUM("premium"),
    @SerialName("spread") SPREAD("spread"),
    @SerialName("stock_price") STOCK_PRICE("stock_price"),
    @SerialName("tape_time") TAPE_TIME("tape_time"),
    @SerialName("ticker") TICKER("ticker"),
    @SerialName("total_multileg_volume_ratio") TOTAL_MULTILEG_VOLUME_RATIO("total_multileg_volume_ratio"),
    @SerialName("trades") TRADES("trades"),
    @SerialName("volume") VOLUME("volume"),
    @SerialName("volume_oi_ratio") VOLUME_OI_RATIO("volume_oi_ratio"),
    @SerialName("volume_ticker_vol_ratio") VOLUME_TICKER_VOL_RATIO("volume_ticker_vol_ratio"),
}
