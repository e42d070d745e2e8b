package com.gartavik.trading.unusualwhales.model.institutions

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One holding row decoded from JSON. Only date, ticker and units have no default, so a payload
 * missing any of them fails to decode. Prices and shares outstanding stay as strings. The dates go
 * through LocalDateIso8601Serializer, which expects ISO year-month-day text.
 */
@Serializable
data class InstitutionHolding(
    @SerialName("avg_price")
    val avgPrice: String? = null,
    val close: String? = null,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("first_buy")
    @Serializable(with = LocalDateIso8601Serializer::class)
    val firstBuy: LocalDate? = null,
    @SerialName("full_name")
    val fullName: String? = null,
    @SerialName("historical_units")
    val historicalUnits: List<Long>? = null,
    @SerialName("perc_of_share_value")
    val percOfShareValue: Double? = null,
    @SerialName("perc_of_total")
    val percOfTotal: Double? = null,
    @SerialName("price_first_buy")
    val priceFirstBuy: String? = null,
    @SerialName("put_call")
    val putCall: String? = null,
    val sector: String? = null,
    @SerialName("security_type")
    val securityType: String? = null,
    @SerialName("shares_outstanding")
    val sharesOutstanding: String? = null,
    val ticker: String,
    val units: Long,
    @SerialName("units_change")
    val unitsChange: Long? = null,
    val value: Long? = null,
)
