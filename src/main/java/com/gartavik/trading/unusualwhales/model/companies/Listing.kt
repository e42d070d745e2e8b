/*
 * Describes one company listing decoded from JSON, where every property is nullable with a null
 * default, so missing keys decode without error.
 */
package com.gartavik.trading.unusualwhales.model.companies

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case JSON keys map through SerialName, and both date keys decode from ISO-8601 date
 * strings.
 */
@Serializable
data class Listing(
    val ticker: String? = null,
    val name: String? = null,
    val exchange: String? = null,
    val status: String? = null,
    @SerialName("asset_type")
    val assetType: String? = null,
    @SerialName("ipo_date")
    val ipoDate: LocalDate? = null,
    @SerialName("delisting_date")
    val delistingDate: LocalDate? = null
)
