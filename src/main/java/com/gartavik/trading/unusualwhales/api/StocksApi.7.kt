package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.Financials
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {

    /**
     * Financials for a ticker, unwrapped from the response's data envelope.
     */
    suspend fun financials(ticker: String): Financials {
        // The ticker is interpolated into the path unchanged, so it is sent exactly as the caller
        // passed it.
        val path = "/api/stock/$ticker/financials"
        // Status is checked before decoding, so an error response never reaches the body parser.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<Financials>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
        // Only the envelope's data field is returned to the caller.
        return envelope.data
    }
}
