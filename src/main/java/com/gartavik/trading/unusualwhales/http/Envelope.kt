package com.gartavik.trading.unusualwhales.http

import com.gartavik.trading.unusualwhales.paging.Page
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.serialization.SerializationException

/** GET [path] and unwrap the `{ "data": ... }` envelope. */
@PublishedApi
internal suspend inline fun <reified T> HttpClient.getEnvelope(
    path: String,
    block: HttpRequestBuilder.() -> Unit = {},
): T {
    val response = request {
        url(path)
        block()
        // Set after block() so a caller's block cannot change the verb; this helper always sends
        // GET.
        method = HttpMethod.Get
    }.ensureSuccess()
    return try {
        response.body<DataEnvelope<T>>().data
    } catch (e: SerializationException) {
        throw com.gartavik.trading.unusualwhales.SerializationException(
            "Failed to deserialize response from $path: ${e.message}", e,
        )
    }
}

/** GET [path] and deserialize the paged envelope. */
@PublishedApi
internal suspend inline fun <reified T> HttpClient.getPaged(
    path: String,
    block: HttpRequestBuilder.() -> Unit = {},
): PagedEnvelope<T> {
    val response = request {
        url(path)
        block()
        method = HttpMethod.Get
    }.ensureSuccess()
    return try {
        // Unlike getEnvelope, the whole paged wrapper is returned so callers keep its paging
        // fields.
        response.body<PagedEnvelope<T>>()
    } catch (e: SerializationException) {
        throw com.gartavik.trading.unusualwhales.SerializationException(
            "Failed to deserialize response from $path: ${e.message}", e,
        )
    }
}

/**
 * GET [path] as a [Page]; the caller's [block] sends [limit] and [page]. Missing paging fields fall
 * back to the request's, and without `has_more` a full page (of [limit], or 500) means more follow.
 */
@PublishedApi
internal suspend inline fun <reified T> HttpClient.getPaged(
    path: String,
    limit: Int?,
    page: Int?,
    block: HttpRequestBuilder.() -> Unit,
): Page<T> {
    val envelope = getPaged<T>(path, block)
    return Page(
        envelope.data,
        envelope.page ?: page ?: 0,
        envelope.limit ?: limit,
        envelope.total,
        envelope.hasMore ?: (envelope.data.size >= (limit ?: 500)),
    )
}
