package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.InterpolatedIvEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {

    // ---- /api/stock/{ticker}/* endpoints ----

    /**
     * Interpolated implied volatility entries of a ticker, optionally filtered by date.
     */
    suspend fun interpolatedIv(ticker: String, date: LocalDate? = null): List<InterpolatedIvEntry> {
        // The ticker is interpolated unencoded, so it must already be URL-safe.
        val path = "/api/stock/$ticker/interpolated-iv"
        val response = ctx.httpClient.get(path) {
            // Omitting date sends no query parameter at all; a LocalDate renders as ISO
            // yyyy-MM-dd, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // kotlinx SerializationException is rewrapped in the library's own exception type of the
        // same name, so callers catch one type regardless of the JSON backend; the fully qualified
        // name avoids the import clash.
        val envelope = try {
            response.body<DataEnvelope<List<InterpolatedIvEntry>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
        // The response wraps the list in a data field; only that list is returned.
        return envelope.data
    }
}
