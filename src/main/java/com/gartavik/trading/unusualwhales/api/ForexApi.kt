/*
 * Wraps three GET endpoints for foreign-exchange data, sending the two currency arguments as from
 * and to query parameters through the HTTP client held in ApiContext. Each call passes the
 * response through ensureSuccess before reading the body, then returns only the data field of a
 * DataEnvelope. Library decoding errors are rethrown as the project's own SerializationException,
 * with the request path in the message.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.series.FxCryptoSeries
import com.gartavik.trading.unusualwhales.model.series.FxRate
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class ForexApi internal constructor(private val ctx: ApiContext) {
    suspend fun history(from: String, to: String, interval: String? = null): FxCryptoSeries {
        val path = "/api/forex/history"
        val response = ctx.httpClient.get(path) {
            parameter("from", from)
            parameter("to", to)
            // When interval is null, no interval parameter is sent at all, rather than an empty
            // value.
            interval?.let { parameter("interval", it) }
        }
        val checked = response.ensureSuccess()
        return try {
            checked.body<DataEnvelope<FxCryptoSeries>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun intraday(from: String, to: String, interval: String? = null): FxCryptoSeries {
        val path = "/api/forex/intraday"
        val response = ctx.httpClient.get(path) {
            parameter("from", from)
            parameter("to", to)
            interval?.let { parameter("interval", it) }
        }
        val checked = response.ensureSuccess()
        return try {
            checked.body<DataEnvelope<FxCryptoSeries>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Takes no interval and decodes a single FxRate instead of a series.
     */
    suspend fun rate(from: String, to: String): FxRate {
        val path = "/api/forex/rate"
        val response = ctx.httpClient.get(path) {
            parameter("from", from)
            parameter("to", to)
        }
        val checked = response.ensureSuccess()
        return try {
            checked.body<DataEnvelope<FxRate>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }
}
