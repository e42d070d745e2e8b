package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.OffLitPriceLevel
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {

    /**
     * Fetch off/lit-volume price levels for a stock ticker.
     *
     * @param ticker Underlying stock symbol (e.g. `"SPY"`).
     * @param date Optional filter for a specific trading date.
     */
    suspend fun stockVolumePriceLevels(
        ticker: String,
        date: LocalDate? = null,
    ): List<OffLitPriceLevel> {
        // The ticker is inserted into the path as given, with no encoding or validation, so an
        // empty ticker yields an empty path segment.
        val path = "/api/stock/$ticker/stock-volume-price-levels"
        val response = ctx.httpClient.get(path) {
            // The date query parameter is sent only when a date is given, as ISO yyyy-MM-dd from
            // LocalDate.toString(); without it the server picks the date.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<List<OffLitPriceLevel>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data list is returned; other envelope fields are dropped.
        return envelope.data
    }
}
