/*
 * Holds one income statement decoded from JSON with kotlinx.serialization, mapping the snake_case
 * keys to camelCase properties. Ticker, fiscal date, report type, currency and both timestamps
 * have no defaults, so decoding fails when any of them is missing. Every financial figure is an
 * optional string that becomes null when its key is absent, and callers must parse any figure they
 * need as a number.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * The fiscal date is read as an ISO date such as 2024-03-31, and both timestamps as ISO-8601
 * instants. Data class equality compares every property, so two copies of the same statement
 * differing only in updatedAt are not equal.
 */
@Serializable
data class IncomeStatement(
    val ticker: String,
    @SerialName("fiscal_date_ending") val fiscalDateEnding: LocalDate,
    @SerialName("report_type") val reportType: String,
    @SerialName("reported_currency") val reportedCurrency: String,
    @SerialName("inserted_at") val insertedAt: Instant,
    @SerialName("updated_at") val updatedAt: Instant,
    @SerialName("comprehensive_income_net_of_tax") val comprehensiveIncomeNetOfTax: String? = null,
    @SerialName("cost_of_goods_and_services_sold") val costOfGoodsAndServicesSold: String? = null,
    @SerialName("cost_of_revenue") val costOfRevenue: String? = null,
    val depreciation: String? = null,
    @SerialName("depreciation_and_amortization") val depreciationAndAmortization: String? = null,
    val ebit: String? = null,
    val ebitda: String? = null,
    @SerialName("gross_profit") val grossProfit: String? = null,
    @SerialName("income_before_tax") val incomeBeforeTax: String? = null,
    @SerialName("income_tax_expense") val incomeTaxExpense: String? = null,
    @SerialName("interest_and_debt_expense") val interestAndDebtExpense: String? = null,
    @SerialName("interest_expense") val interestExpense: String? = null,
    @SerialName("interest_income") val interestIncome: String? = null,
    @SerialName("investment_income_net") val investmentIncomeNet: String? = null,
    @SerialName("net_income") val netIncome: String? = null,
    @SerialName("net_income_from_continuing_operations") val netIncomeFromContinuingOperations: String? = null,
    @SerialName("net_interest_income") val netInterestIncome: String? = null,
    @SerialName("non_interest_income") val nonInterestIncome: String? = null,
    @SerialName("operating_expenses") val operatingExpenses: String? = null,
    @SerialName("operating_income") val operatingIncome: String? = null,
    @SerialName("other_non_operating_income") val otherNonOperatingIncome: String? = null,
    @SerialName("research_and_development") val researchAndDevelopment: String? = null,
    @SerialName("selling_general_and_administrative") val sellingGeneralAndAdministrative: String? = null,
    @SerialName("total_revenue") val totalRevenue: String? = null
)
