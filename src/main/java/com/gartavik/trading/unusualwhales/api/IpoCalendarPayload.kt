/*
 * Serializable holder of upcoming IPOs; a missing ipos key decodes to an empty list.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.calendar.UpcomingIpo
import kotlinx.serialization.Serializable

@Serializable
internal data class IpoCalendarPayload(
    val ipos: List<UpcomingIpo> = emptyList(),
)
