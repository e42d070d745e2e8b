package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.FlowPerStrike
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/**
 * Holds no state beyond the shared context, whose client must resolve relative paths.
 */
public class StocksApi(
    private val ctx: ApiContext,
) {
    /** /api/stock/{ticker}/flow-per-strike — flow per strike for a ticker, optionally for one date. */
    public suspend fun flowPerStrike(ticker: String, date: LocalDate? = null): List<FlowPerStrike> {
        val path = "/api/stock/$ticker/flow-per-strike"
        val response = ctx.httpClient.get(path) {
            // Omitted date sends no query parameter; a date becomes its ISO form, e.g. 2024-03-15,
            // via LocalDate.toString.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Only decoding failures are wrapped; HTTP errors come from ensureSuccess.
        val envelope = try {
            response.body<DataEnvelope<List<FlowPerStrike>>>()
        } catch (e: SerializationException) {
            // Rethrown as the library's own SerializationException, keeping the cause and naming
            // the path so callers can tell which endpoint failed.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the payload list; the envelope wrapper is dropped.
        return envelope.data
    }

}
