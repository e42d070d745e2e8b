package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.EarningsHistoryEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

public class StocksApi internal constructor(private val ctx: ApiContext) {
    // Loads the earnings history for one ticker and unwraps the data envelope of the response.
    public suspend fun earningsHistory(ticker: String): List<EarningsHistoryEntry> {
        // The ticker goes into the path unescaped.
        val path = "/api/stock/$ticker/earnings"
        // Non-success statuses are handled before any body decoding is attempted.
        val response = ensureSuccess(ctx.httpClient.get(path))
        val envelope = try {
            response.body<DataEnvelope<List<EarningsHistoryEntry>>>()
        } catch (e: SerializationException) {
            // Rethrows the library's decode failure as the package's own SerializationException,
            // naming the request path and keeping the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }
}
