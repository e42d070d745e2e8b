package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.market.MoversReport
import io.ktor.client.call.body
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import kotlinx.serialization.SerializationException

// Fetches the market movers report, checks the response status, and unwraps
// the data envelope, rethrowing deserialization failures with the request
// path attached.
class MarketApi internal constructor(private val ctx: ApiContext) {

    // ─── Movers ──────────────────────────────────────────────────────────────

    /**
     * Returns the market movers report.
     * Endpoint: `GET /api/market/movers`
     */
    suspend fun movers(): MoversReport {
        val path = "/api/market/movers"
        // The path is relative, so it resolves against whatever base URL the shared client
        // carries.
        val resp: HttpResponse = ctx.httpClient.prepareGet(path).execute()
        // Status is checked before decoding, so an error body is never parsed as a movers report.
        val checked = resp.ensureSuccess()
        val envelope = try {
            checked.body<DataEnvelope<MoversReport>>()
        } catch (e: SerializationException) {
            // Only kotlinx SerializationException is caught and rewrapped with the request path;
            // other exceptions from body() propagate unchanged.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // The report sits under the envelope's data field.
        return envelope.data
    }

}
