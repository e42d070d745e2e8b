package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.VolatilityStatistics
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {

    /**
     * Get the volatility statistics about a specific ticker.
     *
     * `GET /api/stock/{ticker}/volatility/stats`
     *
     * @param ticker Underlying ticker symbol. Path parameter.
     * @param date Date in `YYYY-MM-DD` format. Query parameter.
     */
    suspend fun volatilityStats(
        ticker: String,
        date: LocalDate? = null,
    ): VolatilityStatistics {
        // The ticker is inserted into the path as given, without URL encoding.
        val path = "/api/stock/$ticker/volatility/stats"
        val response = ctx.httpClient.get(path) {
            // The date parameter is sent only when a date is given; LocalDate.toString() yields
            // the ISO YYYY-MM-DD form the endpoint expects.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        return try {
            // The statistics arrive wrapped in a data envelope; only its payload is returned.
            response.body<DataEnvelope<VolatilityStatistics>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            // Rethrows kotlinx decoding failures as the library's own SerializationException,
            // naming the request path and keeping the original as cause.
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

}
