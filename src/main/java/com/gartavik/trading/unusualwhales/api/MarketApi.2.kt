package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.market.EconomicEvent
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

/**
 * Calls go through the context's shared HTTP client, so the path is resolved against its
 * configured base URL.
 */
class MarketApi(private val ctx: ApiContext) {
    /** GET /api/market/economic-calendar */
    suspend fun economicCalendar(): List<EconomicEvent> {
        val path = "/api/market/economic-calendar"
        // Non-success statuses are handled by ensureSuccess before the body is read, so
        // deserialization only runs on successful responses.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Deserialization failures are rethrown as the library's own exception, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<EconomicEvent>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // The endpoint wraps the list in a data envelope; only its data field is returned, so
        // callers never see the wrapper.
        return envelope.data
    }
}
