package com.gartavik.trading.unusualwhales.model.market

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One FDA calendar event. The target date stays text, as its filter is; the rest may be absent.
 */
@Serializable
data class FdaCalendarEntry(
    val ticker: String? = null,
    val drug: String? = null,
    @SerialName("announced_date") val announcedDate: LocalDate? = null,
    @SerialName("target_date") val targetDate: String? = null,
)
