package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.RealizedVolatilityEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class StocksApi internal constructor(private val ctx: ApiContext) {

    /** Realized volatility for a ticker, optionally filtered by date and timeframe. */
    public suspend fun volatilityRealized(
        ticker: String,
        date: LocalDate? = null,
        timeframe: String? = null,
    ): List<RealizedVolatilityEntry> {
        // The ticker is interpolated as-is, so the caller's casing and characters reach the path
        // unchanged.
        val path = "/api/stock/$ticker/volatility/realized"
        // A null date or timeframe adds no query parameter at all, rather than an empty one.
        val response = ctx.httpClient.get(path) {
            // LocalDate.toString() yields ISO-8601 (e.g. 2024-01-05 style yyyy-MM-dd), which is
            // the form sent as the query value.
            date?.let { parameter("date", it.toString()) }
            timeframe?.let { parameter("timeframe", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<RealizedVolatilityEntry>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the envelope's data list is returned; any other envelope fields are dropped.
        return envelope.data
    }
}
