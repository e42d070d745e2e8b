package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.model.stocks.GreekEntry
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

public class StocksApi(private val ctx: ApiContext) {

    /** Greek entries of a stock for one expiry, optionally for one date. `/api/stock/{ticker}/greeks` */
    public suspend fun greeks(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekEntry> =
        ctx.httpClient.getEnvelope("/api/stock/$ticker/greeks") {
            // LocalDate.toString gives ISO-8601 form, for example 2024-03-15.
            parameter("expiry", expiry.toString())
            // The date query parameter is sent only when a date is given; with null the request
            // carries expiry alone.
            date?.let { parameter("date", it.toString()) }
        }
}
