/*
 * Models one dated expiry tide record whose groups sit beside string lists of expirations,
 * moneyness and tide types, with tideType mapped to the tide_type key.
 */
package com.gartavik.trading.unusualwhales.model.netflow

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExpiryTideEntry(
    val data: List<ExpiryTideGroup>,
    val date: LocalDate,
    val expiration: List<String>,
    val moneyness: List<String>,
    @SerialName("tide_type")
    val tideType: List<String>,
)
