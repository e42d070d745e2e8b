package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.enums.Side
import com.gartavik.trading.unusualwhales.model.stocks.FlowPerExpiry
import io.ktor.client.request.parameter

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    // Fetches recent flow entries for a ticker, with optional side and premium filters.
    suspend fun flowRecent(ticker: String, side: Side? = null, minPremium: String? = null): List<FlowPerExpiry> {
        // The ticker is placed into the path exactly as passed.
        return ctx.httpClient.getEnvelope("/api/stock/$ticker/flow-recent") {
            // A null side or minPremium adds no query parameter at all, so the request carries
            // only the filters the caller actually supplied.
            side?.let { parameter("side", it.apiValue) }
            minPremium?.let { parameter("min_premium", it) }
        }
    }

}
