/*
 * Holds one dividend record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * its date fields.
 */
package com.gartavik.trading.unusualwhales.model.companies

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode without error.
 */
@Serializable
data class DividendEvent(
    val amount: Double? = null,
    @SerialName("declaration_date") val declarationDate: LocalDate? = null,
    @SerialName("ex_date") val exDate: LocalDate? = null,
    @SerialName("payment_date") val paymentDate: LocalDate? = null,
    @SerialName("record_date") val recordDate: LocalDate? = null,
)
