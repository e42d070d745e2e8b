/*
 * Groups four lists of financial records (balance sheets, cash flows, earnings, income statements)
 * decoded from JSON by kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the four keys is missing.
 */
@Serializable
data class Financials(
    @SerialName("balance_sheets") val balanceSheets: List<BalanceSheet>,
    @SerialName("cash_flows") val cashFlows: List<CashFlow>,
    val earnings: List<EarningsHistoryEntry>,
    @SerialName("income_statements") val incomeStatements: List<IncomeStatement>
)
