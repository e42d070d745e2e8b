/*
 * Models one fund's summary record decoded by kotlinx.serialization, with SerialName mapping the
 * JSON's snake_case keys onto camelCase properties.
 */
package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if a property without a default is missing from the JSON, while absent nullable
 * fields become null; aum, avg30Volume and expenseRatio stay strings, so callers must parse them.
 */
@Serializable
data class EtfInfo(
    val aum: String,
    @SerialName("avg30_volume")
    val avg30Volume: String,
    @SerialName("call_vol")
    val callVol: Long,
    val description: String? = null,
    val domicile: String? = null,
    @SerialName("etf_company")
    val etfCompany: String? = null,
    @SerialName("expense_ratio")
    val expenseRatio: String? = null,
    @SerialName("has_options")
    val hasOptions: Boolean,
    @SerialName("holdings_count")
    val holdingsCount: Int,
    @SerialName("inception_date")
    val inceptionDate: String? = null,
    val name: String,
    @SerialName("opt_vol")
    val optVol: Long,
    @SerialName("put_vol")
    val putVol: Long,
    @SerialName("stock_vol")
    val stockVol: Long,
    val website: String? = null
)
