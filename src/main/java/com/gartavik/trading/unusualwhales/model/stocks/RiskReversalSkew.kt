package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Risk reversal skew of one day for the requested expiry and delta; the value stays a string. */
@Serializable
data class RiskReversalSkew(
    val date: LocalDate,
    @SerialName("risk_reversal") val riskReversal: String,
)
