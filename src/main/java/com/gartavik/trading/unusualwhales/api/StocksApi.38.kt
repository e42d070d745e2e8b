package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.Ownership
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerializationException

/**
 * Wraps the stock endpoints of the shared ApiContext; each call goes through ctx.httpClient, so
 * base URL and auth come from that client.
 */
class StocksApi(private val ctx: ApiContext) {

    /**
     * Returns ownership data for a given stock.
     *
     * @param ticker Stock ticker symbol (e.g. "AAPL").
     * @param limit Maximum number of results to return.
     */
    suspend fun ownership(
        ticker: String,
        limit: Int? = null,
    ): List<Ownership> {
        // The ticker is placed into the path unencoded.
        val path = "/api/stock/$ticker/ownership"
        val response = ctx.httpClient.get(path) {
            // A null limit sends no limit parameter at all, leaving the server default.
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<List<Ownership>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data field is returned; the rest of the envelope is dropped.
        return envelope.data
    }
}
