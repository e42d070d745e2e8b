package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.companies.DividendEvent
import kotlinx.serialization.Serializable

/** The `data` object of the dividends response; the events sit under `dividends`. */
@Serializable
internal data class DividendsPayload(val dividends: List<DividendEvent>)
