/*
 * Holds one balance-sheet report for a ticker, decoded from and encoded to JSON with
 * kotlinx.serialization. The @SerialName annotations map the snake_case keys onto camelCase
 * properties, and properties without one use their own name as the key. The report-level fields
 * must be present, while every line item is optional and carried as text.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * Only the first six properties have no default, so decoding fails with a serialization exception
 * when ticker, fiscal_date_ending, report_type, reported_currency, inserted_at or updated_at is
 * missing. Each line item defaults to null, so an absent key and an explicit JSON null both leave
 * it null. Amounts stay strings, and callers must parse them before doing arithmetic; for example,
 * "1500000" has to become a number before total_assets can be compared with total_liabilities. As
 * a data class, two reports are equal only when all properties match, including the timestamps.
 */
@Serializable
data class BalanceSheet(
    val ticker: String,
    @SerialName("fiscal_date_ending") val fiscalDateEnding: LocalDate,
    @SerialName("report_type") val reportType: String,
    @SerialName("reported_currency") val reportedCurrency: String,
    @SerialName("inserted_at") val insertedAt: Instant,
    @SerialName("updated_at") val updatedAt: Instant,
    @SerialName("accumulated_depreciation_amortization_ppe") val accumulatedDepreciationAmortizationPpe: String? = null,
    @SerialName("capital_lease_obligations") val capitalLeaseObligations: String? = null,
    @SerialName("cash_and_cash_equivalents") val cashAndCashEquivalents: String? = null,
    @SerialName("cash_and_short_term_investments") val cashAndShortTermInvestments: String? = null,
    @SerialName("common_stock") val commonStock: String? = null,
    @SerialName("common_stock_shares_outstanding") val commonStockSharesOutstanding: String? = null,
    @SerialName("current_accounts_payable") val currentAccountsPayable: String? = null,
    @SerialName("current_debt") val currentDebt: String? = null,
    @SerialName("current_long_term_debt") val currentLongTermDebt: String? = null,
    @SerialName("current_net_receivables") val currentNetReceivables: String? = null,
    @SerialName("deferred_revenue") val deferredRevenue: String? = null,
    val goodwill: String? = null,
    @SerialName("intangible_assets") val intangibleAssets: String? = null,
    @SerialName("intangible_assets_excluding_goodwill") val intangibleAssetsExcludingGoodwill: String? = null,
    val inventory: String? = null,
    val investments: String? = null,
    @SerialName("long_term_debt") val longTermDebt: String? = null,
    @SerialName("long_term_debt_noncurrent") val longTermDebtNoncurrent: String? = null,
    @SerialName("long_term_investments") val longTermInvestments: String? = null,
    @SerialName("other_current_assets") val otherCurrentAssets: String? = null,
    @SerialName("other_current_liabilities") val otherCurrentLiabilities: String? = null,
    @SerialName("other_non_current_assets") val otherNonCurrentAssets: String? = null,
    @SerialName("other_non_current_liabilities") val otherNonCurrentLiabilities: String? = null,
    @SerialName("property_plant_equipment") val propertyPlantEquipment: String? = null,
    @SerialName("retained_earnings") val retainedEarnings: String? = null,
    @SerialName("short_long_term_debt_total") val shortLongTermDebtTotal: String? = null,
    @SerialName("short_term_debt") val shortTermDebt: String? = null,
    @SerialName("short_term_investments") val shortTermInvestments: String? = null,
    @SerialName("total_assets") val totalAssets: String? = null,
    @SerialName("total_current_assets") val totalCurrentAssets: String? = null,
    @SerialName("total_current_liabilities") val totalCurrentLiabilities: String? = null,
    @SerialName("total_liabilities") val totalLiabilities: String? = null,
    @SerialName("total_non_current_assets") val totalNonCurrentAssets: String? = null,
    @SerialName("total_non_current_liabilities") val totalNonCurrentLiabilities: String? = null,
    @SerialName("total_shareholder_equity") val totalShareholderEquity: String? = null,
    @SerialName("treasury_stock") val treasuryStock: String? = null
)
