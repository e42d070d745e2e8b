package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.ExpiryBreakdown
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class StocksApi(private val ctx: ApiContext) {
    // Fetches the expiry breakdown for a ticker, optionally filtered by date, and unwraps the data envelope.
    public suspend fun expiryBreakdown(ticker: String, date: LocalDate? = null): List<ExpiryBreakdown> {
        val path = "/api/stock/$ticker/expiry-breakdown"
        val response = ctx.httpClient.get(path) {
            // Omitting the parameter when date is null leaves the date choice to the server;
            // LocalDate.toString gives ISO form, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<ExpiryBreakdown>>>()
        } catch (e: SerializationException) {
            // Rewrapping as the library's own SerializationException, keeping the cause, lets
            // callers catch one type and see which path failed to decode.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
        // Only the data field reaches the caller; the envelope wrapper is dropped.
        return envelope.data
    }
}
