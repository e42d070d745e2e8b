package com.gartavik.trading.unusualwhales.http

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A page of items under `data`, with the paging fields the server may send beside it.
 */
@Serializable
data class PagedEnvelope<T>(
    val data: List<T>,
    val page: Int? = null,
    val limit: Int? = null,
    val total: Int? = null,
    @SerialName("has_more") val hasMore: Boolean? = null,
)
