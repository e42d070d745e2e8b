/*
 * Serializable wrapper for a ListingsPayload under a required data key.
 */
package com.gartavik.trading.unusualwhales.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ListingsEnvelope(
    val data: ListingsPayload,
)
