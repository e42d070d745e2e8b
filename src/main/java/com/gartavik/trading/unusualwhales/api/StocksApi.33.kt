package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Stock data endpoints.
 */
public class StocksApi internal constructor(private val ctx: ApiContext) {

    /**
     * List option contract symbols for a ticker.
     *
     * GET /api/stock/{ticker}/option-chains
     */
    public suspend fun optionChains(
        ticker: String,
        date: LocalDate? = null,
    ): List<String> =
        ctx.httpClient.getEnvelope<List<String>>("/api/stock/$ticker/option-chains") {
            // The date query parameter is only sent when a date is given; otherwise the request
            // carries no date and the server picks its default. LocalDate.toString() yields ISO
            // form, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }

}
