package com.gartavik.trading.unusualwhales.model.calendar

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One upcoming initial public offering; all but the ticker may be absent. */
@Serializable
data class UpcomingIpo(
    val ticker: String,
    val name: String? = null,
    val exchange: String? = null,
    @SerialName("ipo_date") val ipoDate: LocalDate? = null,
    @SerialName("price_range") val priceRange: String? = null,
)
