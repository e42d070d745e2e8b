package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.market.SectorEtf
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

/**
 * Wraps the market endpoints using the shared client held in ApiContext.
 */
public class MarketApi internal constructor(private val ctx: ApiContext) {
    public suspend fun sectorEtfs(): List<SectorEtf> {
        val path = "/api/market/sector-etfs"
        // Non-success statuses are handled by ensureSuccess before any body parsing is attempted.
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            // The payload sits under the envelope's data field; only kotlinx
            // SerializationException is translated here, so other body-read failures propagate
            // unchanged.
            response.body<DataEnvelope<List<SectorEtf>>>().data
        } catch (e: SerializationException) {
            // Rethrow as the library's own exception type, naming the endpoint that failed
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
    }

}
