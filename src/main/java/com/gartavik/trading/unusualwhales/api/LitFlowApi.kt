/*
 * Wraps the lit-flow HTTP endpoints as a recent-trades query, a single-page per-ticker query, and
 * a Flow that pages the per-ticker query. Each request goes through ctx.httpClient.getEnvelope
 * with a path and a builder block that adds query parameters. Every optional argument is added
 * only when non-null, so an omitted filter is left out of the URL rather than sent empty.
 * tickerStream hands streamByOlderThan its page size, a function that turns a trade's executedAt
 * into a string cursor, and a lambda that calls ticker with that cursor as olderThan and limit set
 * to pageSize.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.LitTrade
import com.gartavik.trading.unusualwhales.paging.streamByOlderThan
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/**
 * Lit exchange flow. The `ticker` endpoints use cursor-based paging keyed on
 * `executed_at`; the [tickerStream] helper drives that cursor for you.
 */
class LitFlowApi internal constructor(private val ctx: ApiContext) {

    /**
     * Returns one list from a path with no ticker and no cursor parameters, so the caller gets a
     * single page and no paging.
     */
    suspend fun recent(
        limit: Int? = null,
        date: LocalDate? = null,
        minPremium: String? = null,
        maxPremium: String? = null,
        minSize: Long? = null,
        maxSize: Long? = null,
        minVolume: Long? = null,
        maxVolume: Long? = null,
    ): List<LitTrade> =
        ctx.httpClient.getEnvelope<List<LitTrade>>("/api/lit-flow/recent") {
            limit?.let { parameter("limit", it) }
            // LocalDate.toString gives the ISO yyyy-MM-dd form, which is what goes into the query.
            date?.let { parameter("date", it.toString()) }
            // Premium bounds are strings and pass through unchanged, so a value such as
            // "1000000.50" keeps its exact decimal text.
            minPremium?.let { parameter("min_premium", it) }
            maxPremium?.let { parameter("max_premium", it) }
            minSize?.let { parameter("min_size", it) }
            maxSize?.let { parameter("max_size", it) }
            minVolume?.let { parameter("min_volume", it) }
            maxVolume?.let { parameter("max_volume", it) }
        }

    /** Single page of lit flow for one ticker. Use [tickerStream] to page automatically. */
    suspend fun ticker(
        ticker: String,
        date: LocalDate? = null,
        newerThan: String? = null,
        olderThan: String? = null,
        minPremium: String? = null,
        maxPremium: String? = null,
        minSize: Long? = null,
        maxSize: Long? = null,
        minVolume: Long? = null,
        maxVolume: Long? = null,
        limit: Int? = null,
    ): List<LitTrade> =
        ctx.httpClient.getEnvelope<List<LitTrade>>("/api/lit-flow/$ticker") {
            date?.let { parameter("date", it.toString()) }
            // Both bounds are opaque cursor strings; tickerStream fills only older_than, taken
            // from the previous page's last executedAt.
            newerThan?.let { parameter("newer_than", it) }
            olderThan?.let { parameter("older_than", it) }
            minPremium?.let { parameter("min_premium", it) }
            maxPremium?.let { parameter("max_premium", it) }
            minSize?.let { parameter("min_size", it) }
            maxSize?.let { parameter("max_size", it) }
            minVolume?.let { parameter("min_volume", it) }
            maxVolume?.let { parameter("max_volume", it) }
            // tickerStream sets this to pageSize, so each page asks for the same row count, 500 by
            // default.
            limit?.let { parameter("limit", it) }
        }

    /**
     * Streams lit-flow trades for one ticker, transparently paging by
     * cursor. Same endpoint as [ticker]; same upstream cursor semantics.
     *
     * Each page requests [pageSize] rows, using the last trade's `executed_at`
     * as the `older_than` cursor for the next page.
     */
    fun tickerStream(
        ticker: String,
        date: LocalDate? = null,
        newerThan: String? = null,
        minPremium: String? = null,
        maxPremium: String? = null,
        minSize: Long? = null,
        maxSize: Long? = null,
        minVolume: Long? = null,
        maxVolume: Long? = null,
        pageSize: Int = 500,
    ): Flow<LitTrade> = streamByOlderThan(
        pageSize,
        { it.executedAt.toString() },
        { olderThan ->
            ticker(
                ticker = ticker,
                date = date,
                newerThan = newerThan,
                olderThan = olderThan,
                minPremium = minPremium,
                maxPremium = maxPremium,
                minSize = minSize,
                maxSize = maxSize,
                minVolume = minVolume,
                maxVolume = maxVolume,
                limit = pageSize,
            )
        },
    )
}
