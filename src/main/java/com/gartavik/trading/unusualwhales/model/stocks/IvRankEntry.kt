package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Implied volatility rank of one day; the rank stays as its JSON string. */
@Serializable
data class IvRankEntry(
    val date: LocalDate,
    @SerialName("iv_rank") val ivRank: String,
)
