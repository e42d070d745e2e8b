package com.gartavik.trading.unusualwhales.model.institutions

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data class representing institutional ownership data.
 * @property avgPrice Average share price as a string
 * @property filingDate The filing date
 * @property firstBuy The date of the first buy
 * @property historicalUnits Historical units held
 * @property instShareValue Institution share value as a string
 * @property instValue Institution value as a string
 * @property name The investor name
 * @property people People associated with the institution
 * @property reportDate The report date
 * @property sharesOutstanding Shares outstanding as a string
 * @property shortName The investor short name
 * @property tags Tags for the investor
 * @property units The number of units held
 * @property unitsChange The change in units held
 * @property value Value as a string
 */
@Serializable
data class InstitutionalOwnership(
    @SerialName("avg_price")
    val avgPrice: String? = null,
    @SerialName("filing_date")
    val filingDate: LocalDate,
    @SerialName("first_buy")
    val firstBuy: LocalDate? = null,
    @SerialName("historical_units")
    val historicalUnits: List<Long>? = null,
    @SerialName("inst_share_value")
    val instShareValue: String? = null,
    @SerialName("inst_value")
    val instValue: String? = null,
    val name: String,
    val people: List<String>? = null,
    @SerialName("report_date")
    val reportDate: LocalDate,
    @SerialName("shares_outstanding")
    val sharesOutstanding: String? = null,
    @SerialName("short_name")
    val shortName: String? = null,
    val tags: List<String>? = null,
    val units: Long,
    @SerialName("units_change")
    val unitsChange: Long? = null,
    val value: String? = null
)
