package com.gartavik.trading.unusualwhales.model

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A congressional trade as the congress and politician-portfolio listings report it; every field
 * may be absent and then decodes as null.
 */
@Serializable
data class CongressTrade(
    val name: String? = null,
    val ticker: String? = null,
    @SerialName("politician_id") val politicianId: String? = null,
    @SerialName("txn_type") val txnType: String? = null,
    val amounts: String? = null,
    @SerialName("transaction_date") val transactionDate: LocalDate? = null,
    @SerialName("filed_at_date") val filedAtDate: LocalDate? = null,
)
