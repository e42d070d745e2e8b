package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.stocks.IvRankEntry
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Internal constructor: instances come from inside the module sharing one ApiContext.
 */
class StocksApi internal constructor(private val ctx: ApiContext) {

    /** Implied Volatility Rank. */
    suspend fun ivRank(ticker: String, date: LocalDate? = null, timespan: String? = null): List<IvRankEntry> =
        ctx.httpClient.getEnvelope<List<IvRankEntry>>("/api/stock/$ticker/iv-rank") {
            // Optional filters are added only when non-null, so omitted arguments send no query
            // parameter; the date is sent in its toString form.
            date?.let { parameter("date", it.toString()) }
            timespan?.let { parameter("timespan", it) }
        }

}
