/*
 * Serializable record of one failure-to-deliver entry: a date, the price as text, and a quantity.
 */
package com.gartavik.trading.unusualwhales.model.shorts

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

@Serializable
data class FailureToDeliver(
    val date: LocalDate,
    val price: String,
    val quantity: Long,
)
