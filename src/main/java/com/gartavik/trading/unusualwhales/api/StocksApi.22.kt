package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.StockInfo
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    /** General information about a ticker. */
    suspend fun info(ticker: String): StockInfo {
        // The ticker is inserted into the path without escaping.
        val path = "/api/stock/$ticker/info"
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Only decoding failures are rewrapped; HTTP errors come from ensureSuccess.
        val envelope = try {
            response.body<DataEnvelope<StockInfo>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the imported kotlinx
            // SerializationException shares this simple name; the library's own exception is
            // thrown, with the path kept in the message and the cause kept.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the payload is returned; the envelope itself is dropped.
        return envelope.data
    }
}
