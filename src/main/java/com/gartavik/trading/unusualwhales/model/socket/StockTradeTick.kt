/*
 * Holds one stock trade message as a kotlinx.serialization model, mapping the snake_case keys of
 * its JSON form onto Kotlin properties.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six properties have no default, so decoding fails when any of them is missing; every
 * later property defaults to null and may be absent. Price, NBBO quotes, average volume and market
 * cap are kept as strings, so callers must parse them themselves.
 */
@Serializable
data class StockTradeTick(
    val symbol: String,
    val price: String,
    val type: String,
    val size: Long,
    val volume: Long,
    @SerialName("executed_at")
    val executedAt: Instant,
    @SerialName("trade_settlement") val tradeSettlement: String? = null,
    @SerialName("trade_code") val tradeCode: String? = null,
    @SerialName("ext_hour_sold_codes") val extHourSoldCodes: String? = null,
    @SerialName("sale_cond_codes") val saleCondCodes: String? = null,
    @SerialName("nbbo_bid") val nbboBid: String? = null,
    @SerialName("nbbo_ask") val nbboAsk: String? = null,
    @SerialName("nbbo_bid_quantity") val nbboBidQuantity: Long? = null,
    @SerialName("nbbo_ask_quantity") val nbboAskQuantity: Long? = null,
    val sector: String? = null,
    @SerialName("next_earnings_date") val nextEarningsDate: LocalDate? = null,
    @SerialName("avg30_volume") val avg30Volume: String? = null,
    @SerialName("issue_type") val issueType: String? = null,
    val marketcap: String? = null
)
