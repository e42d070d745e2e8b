package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.MaxPainEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class StocksApi internal constructor(private val ctx: ApiContext) {
    // Requests the max-pain entries for one ticker, optionally for a given date,
    // and unwraps the data envelope from the response.
    public suspend fun maxPain(ticker: String, date: LocalDate? = null): List<MaxPainEntry> {
        // The ticker is inserted into the path as given, with no encoding or validation.
        val path = "/api/stock/$ticker/max-pain"
        val response = ctx.httpClient.get(path) {
            // The date parameter is sent only when a date is given; ISO form from
            // LocalDate.toString, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<MaxPainEntry>>>()
        } catch (e: SerializationException) {
            // Rethrows kotlinx's exception as the library's own SerializationException, adding the
            // request path and keeping the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }
}
