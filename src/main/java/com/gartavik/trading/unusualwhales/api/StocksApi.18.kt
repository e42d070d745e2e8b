package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.GreekFlowExpiryTick
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Instances are created only inside the module and share the client held by ctx.
 */
class StocksApi internal constructor(private val ctx: ApiContext) {

    /**
     * Greek flow for one expiry of [ticker], optionally limited to a single trading [date].
     */
    suspend fun greekFlowByExpiry(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekFlowExpiryTick> =
        ctx.httpClient.getEnvelope<List<GreekFlowExpiryTick>>("/api/stock/$ticker/greek-flow/$expiry") {
            // Query parameter is sent only when date is non-null; otherwise the request carries no
            // date filter. LocalDate.toString gives ISO format, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }
}
