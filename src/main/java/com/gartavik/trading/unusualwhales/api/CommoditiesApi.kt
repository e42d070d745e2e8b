package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.series.MacroSeries

import io.ktor.client.request.parameter

/**
 * `/api/commodities/...` — single commodity series.
 */
public class CommoditiesApi(private val ctx: ApiContext) {

    /**
     * `GET /api/commodities/{name}` — Unusual Whales commodity series.
     *
     * Returns a [MacroSeries]. The optional [interval] is sent as a query
     * parameter only when given.
     */
    public suspend fun series(
        name: String,
        interval: String? = null,
    ): MacroSeries =
        ctx.httpClient.getEnvelope<MacroSeries>(
            "/api/commodities/$name",
        ) {
            // A null interval adds no query parameter at all, so the server applies its own
            // default rather than receiving an empty value. The name is interpolated into the path
            // unencoded.
            interval?.let { parameter("interval", it) }
        }
}
