/*
 * Decodes one aggregated insider-trade record from JSON using kotlinx.serialization. The Kotlin
 * property names may differ from the JSON keys, because each @SerialName value sets the exact key
 * that is read, including its spelling. Prices, market cap and exercise values stay as raw
 * strings, while dates are parsed into LocalDate.
 */
package com.gartavik.trading.unusualwhales.model.insiders

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only filingDate and ticker have no default, so a record missing either key fails to decode.
 * Every other field is nullable and defaults to null when its key is absent. A date that is not
 * ISO yyyy-MM-dd, or a count too large for Int, makes the whole record fail.
 */
@Serializable
data class InsiderTradeAgg(
    val amount: Int? = null,
    @SerialName("date_excercisable") val dateExercisable: String? = null,
    @SerialName("director_indirect") val directorIndirect: String? = null,
    @SerialName("expiration_date") val expirationDate: String? = null,
    @SerialName("filing_date") val filingDate: LocalDate,
    val formtype: String? = null,
    val id: String? = null,
    val ids: List<String>? = null,
    @SerialName("is_10b5_1") val is10b51: Boolean? = null,
    @SerialName("is_director") val isDirector: Boolean? = null,
    @SerialName("is_officer") val isOfficer: Boolean? = null,
    @SerialName("is_s_p_500") val isSp500: Boolean? = null,
    @SerialName("is_ten_percent_owner") val isTenPercentOwner: Boolean? = null,
    val marketcap: String? = null,
    val natureofownership: String? = null,
    @SerialName("next_earnings_date") val nextEarningsDate: LocalDate? = null,
    @SerialName("officer_title") val officerTitle: String? = null,
    @SerialName("owner_name") val ownerName: String? = null,
    val price: String? = null,
    @SerialName("price_excercisable") val priceExercisable: String? = null,
    val sector: String? = null,
    @SerialName("security_ad_code") val securityAdCode: String? = null,
    @SerialName("security_title") val securityTitle: String? = null,
    @SerialName("shares_owned_after") val sharesOwnedAfter: Int? = null,
    @SerialName("shares_owned_before") val sharesOwnedBefore: Int? = null,
    @SerialName("stock_price") val stockPrice: String? = null,
    val ticker: String,
    @SerialName("transaction_code") val transactionCode: String? = null,
    @SerialName("transaction_date") val transactionDate: LocalDate? = null,
    val transactions: Int? = null
)
