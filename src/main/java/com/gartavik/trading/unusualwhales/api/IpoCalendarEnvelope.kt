package com.gartavik.trading.unusualwhales.api

import kotlinx.serialization.Serializable

/** Wraps the IPO calendar payload in a top-level `"data"` object. */
@Serializable
internal data class IpoCalendarEnvelope(val data: IpoCalendarPayload)
