package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.VolumeOiByExpiry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    /**
     * Active option contracts volume and open interest grouped by expiry.
     *
     * GET /api/stock/{ticker}/option/volume-oi-expiry
     */
    suspend fun optionVolumeOiByExpiry(
        ticker: String,
        date: LocalDate? = null,
    ): List<VolumeOiByExpiry> {
        val path = "/api/stock/$ticker/option/volume-oi-expiry"
        val response = ctx.httpClient.get(path) {
            // A null date adds no query parameter. Otherwise the date is sent in ISO form, for
            // example 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own SerializationException, naming the path
        val envelope = try {
            response.body<DataEnvelope<List<VolumeOiByExpiry>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the kotlinx SerializationException is
            // imported under the same simple name. The original exception is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the envelope's data list reaches callers.
        return envelope.data
    }

}
