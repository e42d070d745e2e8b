package com.gartavik.trading.unusualwhales

import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.request.HttpRequestData
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.headersOf

/**
 * A client made by [UnusualWhalesClient.create] on ktor's MockEngine: each request is recorded and
 * answered with the next of [bodies] (the last one repeats) and [status].
 */
class MockService(
    vararg bodies: String,
    status: HttpStatusCode = HttpStatusCode.OK,
    extraHeaders: Map<String, String> = emptyMap(),
) {
    val requests = mutableListOf<HttpRequestData>()
    val engine = MockEngine { request ->
        requests += request
        // Content-Type is added last, so it replaces an extraHeaders entry under the same key.
        val headers = (extraHeaders + (HttpHeaders.ContentType to "application/json")).map { it.key to listOf(it.value) }
        // The request is already in requests, so its size is a 1-based index: with two bodies,
        // request 1 gets bodies[0] and every later request gets bodies[1].
        respond(bodies[minOf(requests.size, bodies.size) - 1], status, headersOf(*headers.toTypedArray()))
    }
    val client = UnusualWhalesClient.create(UnusualWhalesConfig(token = "test-token", baseUrl = "http://uw.test"), engine)

    /** The path and query of the only (or [index]th) request. */
    fun sent(index: Int = 0): String = requests[index].url.encodedPathAndQuery
}
