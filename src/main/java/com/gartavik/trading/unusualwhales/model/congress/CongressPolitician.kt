package com.gartavik.trading.unusualwhales.model.congress

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The profile of a member of Congress together with their trade statistics.
 *
 * @property tradeCount Number of disclosed trades.
 */
@Serializable
data class CongressPolitician(
    @SerialName("politician_id")
    val politicianId: String? = null,
    val name: String? = null,
    val party: String? = null,
    val chamber: String? = null,
    val gender: String? = null,
    val state: String? = null,
    @SerialName("trade_count")
    val tradeCount: Int? = null,
    @SerialName("first_trade_date")
    val firstTradeDate: LocalDate? = null,
    @SerialName("last_trade_date")
    val lastTradeDate: LocalDate? = null,
)
