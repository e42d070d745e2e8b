package com.gartavik.trading.unusualwhales.http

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
