package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.market.Correlation
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class MarketApi internal constructor(private val ctx: ApiContext) {
    /** Correlations between the given tickers. */
    public suspend fun correlations(
        tickers: String,
        interval: String? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
    ): List<Correlation> {
        val path = "/api/market/correlations"
        val response = ctx.httpClient.get(path) {
            parameter("tickers", tickers)
            // Null arguments are left out of the query entirely rather than sent empty.
            interval?.let { parameter("interval", it) }
            // LocalDate.toString() gives ISO form, e.g. 2024-03-05.
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
        }.ensureSuccess()
        try {
            // The API wraps the list in a DataEnvelope, so only its data field is returned; an
            // empty list comes back as-is.
            return response.body<DataEnvelope<List<Correlation>>>().data
        } catch (e: SerializationException) {
            // The library's SerializationException is rethrown as this package's own type, naming
            // the path and keeping the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

}
