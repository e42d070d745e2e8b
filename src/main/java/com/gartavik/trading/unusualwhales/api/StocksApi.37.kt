package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.TickerOptionsVolume
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

public class StocksApi(private val ctx: ApiContext) {
    /**
     * Options volume for a ticker.
     *
     * GET /api/stock/{ticker}/options-volume
     */
    public suspend fun optionsVolume(
        ticker: String,
        limit: Int? = null
    ): List<TickerOptionsVolume> {
        // The ticker is inserted as given, without encoding.
        val path = "/api/stock/${ticker}/options-volume"
        val response = ctx.httpClient.get {
            url(path)
            // A null limit adds no query parameter at all, so the server's own default applies
            // rather than any value sent from here.
            limit?.let { parameter("limit", it) }
        }
        // Checked before decoding so that an error status is reported as such instead of surfacing
        // as a failed parse of an error body.
        val success = ensureSuccess(response)
        return try {
            val envelope = success.body<DataEnvelope<List<TickerOptionsVolume>>>()
            envelope.data
        } catch (e: kotlinx.serialization.SerializationException) {
            // Rethrown as the library's own exception type, keeping the request path
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }
}
