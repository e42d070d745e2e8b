package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.directory.TickerExchange
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

/** Endpoints for `/api/stock-directory/ticker-exchanges`. */
public class StockDirectoryApi(private val ctx: ApiContext) {
    /** Mapping of ticker to exchange. */
    public suspend fun tickerExchanges(): List<TickerExchange> {
        val path = "/api/stock-directory/ticker-exchanges"
        // Non-success statuses are rejected before decoding, so error bodies never reach the
        // deserializer.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Decoding failures are rethrown as the client's own exception type, tagged with the request path.
        val envelope = try {
            // The response is decoded as a `data` wrapper around the list, and only the list is
            // returned; a body without that wrapper fails here rather than later.
            response.body<DataEnvelope<List<TickerExchange>>>()
        } catch (e: SerializationException) {
            // Fully qualified to avoid clashing with the imported kotlinx type of the same name.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        return envelope.data
    }
}
