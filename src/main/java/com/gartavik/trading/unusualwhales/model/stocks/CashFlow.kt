/*
 * Models one cash-flow statement for a ticker as decoded by kotlinx.serialization, with each
 * snake_case JSON key mapped to a camelCase property by @SerialName. The six properties without
 * defaults are required, so decoding throws if any of them is absent, while every financial line
 * item defaults to null. The fiscal date is read as a LocalDate and the two timestamps as Instant
 * values, both from ISO-8601 text, so a value in another format fails the whole object rather than
 * only that field.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every amount is kept as a nullable String, not a number, so callers must parse it themselves and
 * handle text that is not numeric; for example "net_income": "1234.5" arrives as the text
 * "1234.5". A key that is missing from the input, or one sent as JSON null, leaves the property
 * null. Because this is a data class, equals, hashCode and copy compare or copy all properties,
 * including these strings exactly as received.
 */
@Serializable
data class CashFlow(
    val ticker: String,

    @SerialName("fiscal_date_ending")
    val fiscalDateEnding: LocalDate,

    @SerialName("report_type")
    val reportType: String,

    @SerialName("reported_currency")
    val reportedCurrency: String,

    @SerialName("inserted_at")
    val insertedAt: Instant,

    @SerialName("updated_at")
    val updatedAt: Instant,

    @SerialName("capital_expenditures")
    val capitalExpenditures: String? = null,

    @SerialName("cashflow_from_financing")
    val cashflowFromFinancing: String? = null,

    @SerialName("cashflow_from_investment")
    val cashflowFromInvestment: String? = null,

    @SerialName("change_in_cash_and_cash_equivalents")
    val changeInCashAndCashEquivalents: String? = null,

    @SerialName("change_in_exchange_rate")
    val changeInExchangeRate: String? = null,

    @SerialName("change_in_inventory")
    val changeInInventory: String? = null,

    @SerialName("change_in_operating_assets")
    val changeInOperatingAssets: String? = null,

    @SerialName("change_in_operating_liabilities")
    val changeInOperatingLiabilities: String? = null,

    @SerialName("change_in_receivables")
    val changeInReceivables: String? = null,

    @SerialName("depreciation_depletion_and_amortization")
    val depreciationDepletionAndAmortization: String? = null,

    @SerialName("dividend_payout")
    val dividendPayout: String? = null,

    @SerialName("dividend_payout_common_stock")
    val dividendPayoutCommonStock: String? = null,

    @SerialName("dividend_payout_preferred_stock")
    val dividendPayoutPreferredStock: String? = null,

    @SerialName("net_income")
    val netIncome: String? = null,

    @SerialName("operating_cashflow")
    val operatingCashflow: String? = null,

    @SerialName("payments_for_operating_activities")
    val paymentsForOperatingActivities: String? = null,

    @SerialName("payments_for_repurchase_of_common_stock")
    val paymentsForRepurchaseOfCommonStock: String? = null,

    @SerialName("payments_for_repurchase_of_equity")
    val paymentsForRepurchaseOfEquity: String? = null,

    @SerialName("payments_for_repurchase_of_preferred_stock")
    val paymentsForRepurchaseOfPreferredStock: String? = null,

    @SerialName("proceeds_from_issuance_of_common_stock")
    val proceedsFromIssuanceOfCommonStock: String? = null,

    @SerialName("proceeds_from_issuance_of_long_term_debt")
    val proceedsFromIssuanceOfLongTermDebt: String? = null,

    @SerialName("proceeds_from_issuance_of_preferred_stock")
    val proceedsFromIssuanceOfPreferredStock: String? = null,

    @SerialName("proceeds_from_operating_activities")
    val proceedsFromOperatingActivities: String? = null,

    @SerialName("proceeds_from_repayments_of_short_term_debt")
    val proceedsFromRepaymentsOfShortTermDebt: String? = null,

    @SerialName("proceeds_from_repurchase_of_equity")
    val proceedsFromRepurchaseOfEquity: String? = null,

    @SerialName("proceeds_from_sale_of_treasury_stock")
    val proceedsFromSaleOfTreasuryStock: String? = null,

    @SerialName("profit_loss")
    val profitLoss: String? = null,

    @SerialName("stock_based_compensation")
    val stockBasedCompensation: String? = null
)
