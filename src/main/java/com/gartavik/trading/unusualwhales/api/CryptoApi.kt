/*
 * Wraps four GET endpoints that return crypto data through the shared `ApiContext` HTTP client.
 * Each method builds a request path, adds query parameters only for non-null arguments, and checks
 * the status with `ensureSuccess` before reading the body. The `data` field of the `DataEnvelope`
 * is returned as raw `JsonElement`, so callers parse it themselves. Only body-decoding failures
 * are rethrown as the library's own `SerializationException`, with the request path in the
 * message.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.CandleSize
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * Accessor for the `crypto` endpoint category.
 */
class CryptoApi internal constructor(private val ctx: ApiContext) {
    /** Whale transactions. */
    suspend fun whaleTransactions(limit: Int? = null, blockchain: String? = null, tokenSymbol: String? = null): JsonElement {
        // The path is kept in a val so that the failure message below can name the endpoint.
        val path = "/api/crypto/whale-transactions"
        val response = ctx.httpClient.get(path) {
            // A null argument leaves the parameter out of the query entirely rather than sending
            // an empty value.
            limit?.let { parameter("limit", it) }
            blockchain?.let { parameter("blockchain", it) }
            tokenSymbol?.let { parameter("token_symbol", it) }
        }.ensureSuccess()
        // Only decoding failures of the body are wrapped
        try {
            return response.body<DataEnvelope<JsonElement>>().data
        } catch (e: SerializationException) {
            // This exception is written fully qualified because the kotlinx
            // `SerializationException` is imported under the same simple name.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
    }

    /** Recent whale transactions. */
    suspend fun whalesRecent(limit: Int? = null): JsonElement {
        val path = "/api/crypto/whales/recent"
        val response = ctx.httpClient.get(path) {
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        try {
            return response.body<DataEnvelope<JsonElement>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
    }

    /** OHLC candles. */
    suspend fun ohlc(pair: String, candleSize: CandleSize, limit: Int? = null, date: LocalDate? = null): JsonElement {
        // `pair` and `candleSize.apiValue` become path segments, so the error message reports the
        // filled-in path for that call.
        val path = "/api/crypto/$pair/ohlc/${candleSize.apiValue}"
        val response = ctx.httpClient.get(path) {
            limit?.let { parameter("limit", it) }
            // Kotlinx `LocalDate.toString` gives the ISO form, for example `2024-03-01`.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        try {
            return response.body<DataEnvelope<JsonElement>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
    }

    /** Current state. */
    suspend fun state(pair: String): JsonElement {
        val path = "/api/crypto/$pair/state"
        // This endpoint takes no query parameters, so no request block is passed.
        val response = ctx.httpClient.get(path).ensureSuccess()
        try {
            return response.body<DataEnvelope<JsonElement>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
    }
}
