package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.MarketTide
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Built only through the internal constructor, so callers outside this module get an instance from
 * the surrounding client rather than creating one.
 */
class MarketApi internal constructor(private val ctx: ApiContext) {
    // ETF tide data for a ticker, optionally limited to one date.
    suspend fun etfTide(ticker: String, date: LocalDate? = null): List<MarketTide> =
        ctx.httpClient.getEnvelope("/api/market/$ticker/etf-tide") {
            // A null date adds no query parameter; otherwise LocalDate.toString() sends ISO
            // format, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }


 }
