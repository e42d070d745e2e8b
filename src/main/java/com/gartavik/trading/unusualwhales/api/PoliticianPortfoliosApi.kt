/*
 * Wraps the politician-portfolio endpoints of the HTTP API in suspend functions that share one
 * client from the ApiContext and decode each response with getEnvelope or getPaged. Path segments
 * such as a politician id or ticker are URL-path-encoded, so slashes or spaces cannot change the
 * route. Each optional filter becomes a query parameter only when it is non-null. recentTrades
 * turns one paged response into a Page. recentTradesStream repeatedly calls recentTrades through
 * streamPagesByPageNumber, passing the same pageSize as the limit and a changing page number.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.http.getPaged
import com.gartavik.trading.unusualwhales.model.CongressTrade
import com.gartavik.trading.unusualwhales.model.politicians.AnnualDisclosure
import com.gartavik.trading.unusualwhales.model.politicians.PoliticianInfo
import com.gartavik.trading.unusualwhales.model.politicians.PoliticianPortfolio
import com.gartavik.trading.unusualwhales.model.politicians.PortfolioHolder
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber

import io.ktor.client.request.parameter
import io.ktor.http.encodeURLPathPart

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/**
 * The constructor is internal, so callers outside the module get an instance from code that owns
 * the ApiContext; every request goes through ctx.httpClient.
 */
class PoliticianPortfoliosApi internal constructor(private val ctx: ApiContext) {

    /** Portfolios of a politician. */
    suspend fun portfolios(
        politicianId: String,
        aggregateAllPortfolios: Boolean? = null,
    ): List<PoliticianPortfolio> = ctx.httpClient.getEnvelope("/api/politician-portfolios/${politicianId.encodeURLPathPart()}") {
        // With a null argument the request carries no aggregate_all_portfolios key at all, rather
        // than sending false.
        aggregateAllPortfolios?.let { parameter("aggregate_all_portfolios", it) }
    }

    /** Politicians holding a ticker. */
    suspend fun holders(
        ticker: String,
        aggregateAllPortfolios: Boolean? = null,
    ): List<PortfolioHolder> = ctx.httpClient.getEnvelope("/api/politician-portfolios/holders/${ticker.encodeURLPathPart()}") {
        // Same optional flag as portfolios, applied to the holders-of-a-ticker route.
        aggregateAllPortfolios?.let { parameter("aggregate_all_portfolios", it) }
    }

    /** List all politicians with portfolios. */
    suspend fun people(): List<PoliticianInfo> =
        ctx.httpClient.getEnvelope("/api/politician-portfolios/people")

    /** Annual financial disclosures index. */
    suspend fun disclosures(
        politicianId: String? = null,
        latestOnly: Boolean? = null,
        year: Int? = null,
    ): List<AnnualDisclosure> = ctx.httpClient.getEnvelope("/api/politician-portfolios/disclosures") {
        // Each filter is appended on its own, so any combination works, including none.
        politicianId?.let { parameter("politician_id", it) }
        latestOnly?.let { parameter("latest_only", it) }
        year?.let { parameter("year", it) }
    }

    /**
     * Returns one page of congressional trades; recentTradesStream calls this with limit set to
     * its pageSize and the page number it is currently on.
     */
    suspend fun recentTrades(
        limit: Int? = null,
        date: LocalDate? = null,
        ticker: String? = null,
        politicianId: String? = null,
        filterLateReports: Boolean? = null,
        page: Int? = null,
        disclosureNewerThan: String? = null,
        disclosureOlderThan: String? = null,
        transactionNewerThan: String? = null,
        transactionOlderThan: String? = null,
    ): Page<CongressTrade> {
        val envelope = ctx.httpClient.getPaged<CongressTrade>("/api/politician-portfolios/recent_trades") {
            limit?.let { parameter("limit", it) }
            // LocalDate.toString gives ISO-8601 form such as 2024-03-15; the other date-like
            // filters are sent as given, without parsing.
            date?.let { parameter("date", it.toString()) }
            ticker?.let { parameter("ticker", it) }
            politicianId?.let { parameter("politician_id", it) }
            filterLateReports?.let { parameter("filter_late_reports", it) }
            page?.let { parameter("page", it) }
            disclosureNewerThan?.let { parameter("disclosure_newer_than", it) }
            disclosureOlderThan?.let { parameter("disclosure_older_than", it) }
            transactionNewerThan?.let { parameter("transaction_newer_than", it) }
            transactionOlderThan?.let { parameter("transaction_older_than", it) }
        }
        // The fallback of 500 is used only to guess hasMore when the response does not say; it is
        // never sent as a limit.
        val pageSize = limit ?: 500
        // Server values win, then request values: page falls back to the requested page, then 0,
        // and limit may stay null. With no has_more and limit null, 500 rows gives hasMore true
        // and 120 rows gives false.
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= pageSize),
        )
    }

    /** Recent congressional trades, fetched page by page. */
    fun recentTradesStream(
        date: LocalDate? = null,
        ticker: String? = null,
        politicianId: String? = null,
        filterLateReports: Boolean? = null,
        disclosureNewerThan: String? = null,
        disclosureOlderThan: String? = null,
        transactionNewerThan: String? = null,
        transactionOlderThan: String? = null,
        pageSize: Int = 500,
    ): Flow<CongressTrade> = streamPagesByPageNumber(pageSize = pageSize) { page ->
        recentTrades(
            limit = pageSize,
            date = date,
            ticker = ticker,
            politicianId = politicianId,
            filterLateReports = filterLateReports,
            page = page,
            disclosureNewerThan = disclosureNewerThan,
            disclosureOlderThan = disclosureOlderThan,
            transactionNewerThan = transactionNewerThan,
            transactionOlderThan = transactionOlderThan,
        )
    }
}
