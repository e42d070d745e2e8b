package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.OiPerExpiry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    // Builds the GET call for one ticker, optionally filtered by date, checks the response
    // and unwraps the returned data list.
    public suspend fun oiPerExpiry(ticker: String, date: LocalDate? = null): List<OiPerExpiry> {
        // The ticker goes into the path exactly as passed, with no escaping, so it must be a bare
        // symbol.
        val path = "/api/stock/${ticker}/oi-per-expiry"
        val response = ctx.httpClient.get(path) {
            // The date is sent only when one is given; without it the request carries no date
            // parameter.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<OiPerExpiry>>>()
        } catch (e: SerializationException) {
            // The library SerializationException is rethrown as this package's own type, naming
            // the path and keeping the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the list inside the envelope is returned.
        return envelope.data
    }

}
