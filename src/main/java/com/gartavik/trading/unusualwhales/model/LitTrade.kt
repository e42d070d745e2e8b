/*
 * Holds one trade record decoded with kotlinx.serialization, where @SerialName maps snake_case
 * JSON keys onto the properties; price, premium and NBBO quote values stay strings, while sizes,
 * quantities and ids are Long.
 */
package com.gartavik.trading.unusualwhales.model

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the three code fields default to null and may be absent; any other missing key makes
 * decoding fail.
 */
@Serializable
data class LitTrade(
    val canceled: Boolean,
    @SerialName("executed_at")
    val executedAt: Instant,
    @SerialName("ext_hour_sold_codes")
    val extHourSoldCodes: String? = null,
    @SerialName("market_center")
    val marketCenter: String,
    @SerialName("nbbo_ask")
    val nbboAsk: String,
    @SerialName("nbbo_ask_quantity")
    val nbboAskQuantity: Long,
    @SerialName("nbbo_bid")
    val nbboBid: String,
    @SerialName("nbbo_bid_quantity")
    val nbboBidQuantity: Long,
    val premium: String,
    val price: String,
    @SerialName("sale_cond_codes")
    val saleCondCodes: String? = null,
    val size: Long,
    val ticker: String,
    @SerialName("tracking_id")
    val trackingId: Long,
    @SerialName("trade_code")
    val tradeCode: String? = null,
    @SerialName("trade_settlement")
    val tradeSettlement: String,
    val volume: Long,
)
