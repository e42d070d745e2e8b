/*
 * Calls two analytics GET endpoints on the HTTP client held by the ApiContext. Each method adds
 * the required query parameters, then any optional ones, and passes the response through
 * ensureSuccess. It then returns the data field of a DataEnvelope. A kotlinx deserialization
 * failure is rethrown as the library's own SerializationException, naming the request path.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.analytics.AnalyticsResult

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import kotlinx.serialization.SerializationException
import com.gartavik.trading.unusualwhales.SerializationException as UwSerializationException

/** Endpoints under `/api/analytics/`. */
public class AnalyticsApi internal constructor(private val ctx: ApiContext) {

    /** Fetches `/api/analytics/sliding`; optional parameters are only sent when non-null. */
    public suspend fun sliding(
        symbols: String,
        range: String,
        calculations: String,
        rangeEnd: String? = null,
        interval: String? = null,
        ohlc: String? = null,
        windowSize: Int? = null,
    ): AnalyticsResult {
        // The path is kept in a val so the request and the error message use the same string.
        val path = "/api/analytics/sliding"
        val response = ctx.httpClient.get(path) {
            parameter("symbols", symbols)
            parameter("range", range)
            parameter("calculations", calculations)
            rangeEnd?.let { parameter("range_end", it) }
            interval?.let { parameter("interval", it) }
            ohlc?.let { parameter("ohlc", it) }
            // windowSize is an Int, and parameter sends its string form, so 20 becomes
            // window_size=20.
            windowSize?.let { parameter("window_size", it) }
        }.ensureSuccess()
        try {
            // Decoding starts only after ensureSuccess returns. A body that doesn't fit
            // DataEnvelope<AnalyticsResult> raises the kotlinx exception caught below.
            return response.body<DataEnvelope<AnalyticsResult>>().data
        } catch (e: SerializationException) {
            // The original exception is passed as the cause, so its stack trace is kept.
            throw UwSerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /** Fetches `/api/analytics/window`; optional parameters are only sent when non-null. */
    public suspend fun window(
        symbols: String,
        range: String,
        calculations: String,
        rangeEnd: String? = null,
        interval: String? = null,
        ohlc: String? = null,
    ): AnalyticsResult {
        val path = "/api/analytics/window"
        // This builds the same request as sliding, except that it never sends window_size.
        val response = ctx.httpClient.get(path) {
            parameter("symbols", symbols)
            parameter("range", range)
            parameter("calculations", calculations)
            rangeEnd?.let { parameter("range_end", it) }
            interval?.let { parameter("interval", it) }
            ohlc?.let { parameter("ohlc", it) }
        }.ensureSuccess()
        try {
            return response.body<DataEnvelope<AnalyticsResult>>().data
        } catch (e: SerializationException) {
            throw UwSerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }
}
