package com.gartavik.trading.unusualwhales.paging

/**
 * One page of a page-numbered endpoint; [hasMore] is the server's flag, or a full page when it
 * sent none.
 */
data class Page<T>(
    val data: List<T>,
    val page: Int,
    val limit: Int?,
    val total: Int?,
    val hasMore: Boolean,
)
