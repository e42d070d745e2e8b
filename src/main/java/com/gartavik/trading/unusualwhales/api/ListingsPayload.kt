package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.companies.Listing
import kotlinx.serialization.Serializable

/** The `data` object of the listings response; the listings sit under `listings`. */
@Serializable
internal data class ListingsPayload(val listings: List<Listing>)
