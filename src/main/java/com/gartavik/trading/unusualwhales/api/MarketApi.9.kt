package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.market.MarketOptionsVolume
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerializationException

class MarketApi internal constructor(
    private val ctx: ApiContext,
) {

    /**
     * Total options volume of the market.
     * Endpoint: `GET /api/market/total-options-volume`.
     * Response: `DataEnvelope<List<MarketOptionsVolume>>`.
     */
    suspend fun totalOptionsVolume(limit: Int? = null): List<MarketOptionsVolume> {
        val path = "/api/market/total-options-volume"
        // ensureSuccess runs before decoding, so an error status never reaches deserialization.
        val response = ctx.httpClient.get(path) {
            // A null limit leaves the query parameter out entirely, so the server's default
            // applies.
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        // Only the kotlinx SerializationException is rewrapped into the library's own exception,
        // carrying the request path for context; any other failure thrown while reading the body
        // propagates unchanged.
        val env: DataEnvelope<List<MarketOptionsVolume>> = try {
            response.body()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // The envelope is unwrapped here, so callers receive only the list.
        return env.data
    }

}
