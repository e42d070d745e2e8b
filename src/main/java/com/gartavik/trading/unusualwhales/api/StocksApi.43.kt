package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.StockState
import io.ktor.client.call.bodyNullable
import io.ktor.client.request.get
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    /**
     * Fetch the stock state for one ticker.
     *
     * @param ticker Stock ticker symbol (e.g. `"AAPL"`).
     */
    suspend fun stockState(
        ticker: String,
    ): StockState {
        // The ticker is interpolated unencoded into the path; the relative path resolves against
        // the client's configured base URL.
        val path = "/api/stock/$ticker/stock-state"
        val response = ctx.httpClient.get(path) {
        }

        // Status is checked before decoding, so error bodies never reach the envelope decoder.
        val checked = response.ensureSuccess()
        // Decoding failures are rethrown as the library's own SerializationException, naming the path.
        val envelope = try {
            // bodyNullable returns a nullable Any, so the cast is unchecked; a null body surfaces
            // as a NullPointerException or cast failure here, not as the wrapped
            // SerializationException.
            @Suppress("UNCHECKED_CAST")
            checked.call.bodyNullable(typeInfo<DataEnvelope<StockState>>()) as DataEnvelope<StockState>
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the payload; the envelope wrapper is dropped.
        return envelope.data
    }

}
