package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.FlowPerExpiry
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

class StocksApi(private val ctx: ApiContext) {

    /**
     * Loads the flow-per-expiry entries for [ticker], unwrapped from the response envelope.
     */
    public suspend fun flowPerExpiry(ticker: String): List<FlowPerExpiry> {
        // The ticker is inserted into the path as is, with no URL encoding, so a ticker containing
        // '/' or '?' changes the requested route.
        val path = "/api/stock/${ticker}/flow-per-expiry"
        // The status is checked before decoding, so an error body is never parsed as an envelope.
        val response = ctx.httpClient.get(path).let { ensureSuccess(it) }
        val envelope = try {
            response.body<DataEnvelope<List<FlowPerExpiry>>>()
        } catch (e: SerializationException) {
            // This rethrows as the package's own SerializationException, so callers catch one
            // type, and the path shows which endpoint failed.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }
}
