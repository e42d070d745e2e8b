/*
 * Lists the sort keys for stock screener results, each serialized through @SerialName as the same
 * snake_case string that apiValue holds. The type is separate from ScreenerContractOrderBy, so
 * shared names such as TICKER, PREMIUM and VOLUME are different constants and cannot be passed in
 * place of each other. kotlinx.serialization matches enum values by exact serial name, so with
 * default Json settings decoding any string not listed here fails.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScreenerStockOrderBy(val apiValue: String) {
    /**
     * Order is alphabetical by wire string, which places the avg_30_day entries before avg_3_day
     * because the character '0' sorts before '_'.
     */
    @SerialName("avg_30_day_call_oi") AVG_30_DAY_CALL_OI("avg_30_day_call_oi"),
    @SerialName("avg_30_day_call_volume") AVG_30_DAY_CALL_VOLUME("avg_30_day_call_volume"),
    @SerialName("avg_30_day_put_oi") AVG_30_DAY_PUT_OI("avg_30_day_put_oi"),
    @SerialName("avg_30_day_put_volume") AVG_30_DAY_PUT_VOLUME("avg_30_day_put_volume"),
    @SerialName("avg_3_day_call_volume") AVG_3_DAY_CALL_VOLUME("avg_3_day_call_volume"),
    @SerialName("avg_3_day_put_volume") AVG_3_DAY_PUT_VOLUME("avg_3_day_put_volume"),
    @SerialName("avg_7_day_call_volume") AVG_7_DAY_CALL_VOLUME("avg_7_day_call_volume"),
    @SerialName("avg_7_day_put_volume") AVG_7_DAY_PUT_VOLUME("avg_7_day_put_volume"),
    @SerialName("bearish_premium") BEARISH_PREMIUM("bearish_premium"),
    @SerialName("bullish_premium") BULLISH_PREMIUM("bullish_premium"),
    @SerialName("call_oi_change") CALL_OI_CHANGE("call_oi_change"),
    @SerialName("call_oi_change_perc") CALL_OI_CHANGE_PERC("call_oi_change_perc"),
    @SerialName("call_open_interest") CALL_OPEN_INTEREST("call_open_interest"),
    @SerialName("call_premium") CALL_PREMIUM("call_premium"),
    @SerialName("call_premium_ask_side") CALL_PREMIUM_ASK_SIDE("call_premium_ask_side"),
    @SerialName("call_premium_bid_side") CALL_PREMIUM_BID_SIDE("call_premium_bid_side"),
    @SerialName("call_volume") CALL_VOLUME("call_volume"),
    @SerialName("call_volume_ask_side") CALL_VOLUME_ASK_SIDE("call_volume_ask_side"),
    @SerialName("call_volume_bid_side") CALL_VOLUME_BID_SIDE("call_volume_bid_side"),
    @SerialName("cum_dir_delta") CUM_DIR_DELTA("cum_dir_delta"),
    @SerialName("cum_dir_gamma") CUM_DIR_GAMMA("cum_dir_gamma"),
    @SerialName("cum_dir_vega") CUM_DIR_VEGA("cum_dir_vega"),
    /**
     * Inserting a constant mid-list shifts the ordinal of every later entry, but serial names stay
     * fixed, so JSON written earlier still decodes.
     */
    @SerialName("date") DATE("date"),
    @SerialName("flex_oi") FLEX_OI("flex_oi"),
    @SerialName("flex_option_chains") FLEX_OPTION_CHAINS("flex_option_chains"),
    @SerialName("implied_move") IMPLIED_MOVE("implied_move"),
    @SerialName("implied_move_perc") IMPLIED_MOVE_PERC("implied_move_perc"),
    /**
     * The iv30d keys keep lowercase letters in their wire strings and, for the same character
     * reason, sort ahead of iv_rank.
     */
    @SerialName("iv30d") IV30D("iv30d"),
    @SerialName("iv30d_1d") IV30D_1D("iv30d_1d"),
    @SerialName("iv30d_1m") IV30D_1M("iv30d_1m"),
    @SerialName("iv30d_1w") IV30D_1W("iv30d_1w"),
    @SerialName("iv_rank") IV_RANK("iv_rank"),
    @SerialName("marketcap") MARKETCAP("marketcap"),
    @SerialName("net_call_premium") NET_CALL_PREMIUM("net_call_premium"),
    @SerialName("net_premium") NET_PREMIUM("net_premium"),
    @SerialName("net_put_premium") NET_PUT_PREMIUM("net_put_premium"),
    @SerialName("new_chains") NEW_CHAINS("new_chains"),
    @SerialName("next_dividend_date") NEXT_DIVIDEND_DATE("next_dividend_date"),
    @SerialName("next_earnings_date") NEXT_EARNINGS_DATE("next_earnings_date"),
    /**
     * The perc_ keys sort by full string, so perc_call_vol_bid precedes perc_change because 'a'
     * comes before 'h' at the seventh character.
     */
    @SerialName("perc_call_vol_ask") PERC_CALL_VOL_ASK("perc_call_vol_ask"),
    @SerialName("perc_call_vol_bid") PERC_CALL_VOL_BID("perc_call_vol_bid"),
    @SerialName("perc_change") PERC_CHANGE("perc_change"),
    @SerialName("perc_put_vol_ask") PERC_PUT_VOL_ASK("perc_put_vol_ask"),
    @SerialName("perc_put_vol_bid") PERC_PUT_VOL_BID("perc_put_vol_bid"),
    /**
     * PREMIUM follows the perc_ group because its second letter 'r' sorts after 'e'.
     */
    @SerialName("premium") PREMIUM("premium"),
    @SerialName("put_call_ratio") PUT_CALL_RATIO("put_call_ratio"),
    @SerialName("put_oi_change") PUT_OI_CHANGE("put_oi_change"),
    @SerialName("put_oi_change_perc") PUT_OI_CHANGE_PERC("put_oi_change_perc"),
    @SerialName("put_open_interest") PUT_OPEN_INTEREST("put_open_interest"),
    @SerialName("put_premium") PUT_PREMIUM("put_premium"),
    @SerialName("put_premium_ask_side") PUT_PREMIUM_ASK_SIDE("put_premium_ask_side"),
    @SerialName("put_premium_bid_side") PUT_PREMIUM_BID_SIDE("put_premium_bid_side"),
    @SerialName("put_volume") PUT_VOLUME("put_volume"),
    @SerialName("put_volume_ask_side") PUT_VOLUME_ASK_SIDE("put_volume_ask_side"),
    @SerialName("put_volume_bid_side") PUT_VOLUME_BID_SIDE("put_volume_bid_side"),
    @SerialName("ticker") TICKER("ticker"),
    @SerialName("total_oi_change") TOTAL_OI_CHANGE("total_oi_change"),
    @SerialName("total_oi_change_perc") TOTAL_OI_CHANGE_PERC("total_oi_change_perc"),
    @SerialName("total_open_interest") TOTAL_OPEN_INTEREST("total_open_interest"),
    /**
     * volatility precedes volume because their fourth letters are 'a' and 'u'.
     */
    @SerialName("volatility") VOLATILITY("volatility"),
    @SerialName("volume") VOLUME("volume"),
}
