/*
 * Wraps the congressional-trading endpoints as suspend functions that send a GET through the
 * shared client in ApiContext, hand the response to ensureSuccess, and then decode the body. Paged
 * endpoints turn a PagedEnvelope into a Page, filling in page number, limit and hasMore when the
 * server leaves them out. Each paged endpoint has a Flow companion that passes a fixed page size
 * and successive page numbers to streamPagesByPageNumber. List endpoints return only
 * DataEnvelope.data, while chart-data and stats decode the body directly. No state is kept beyond
 * the context given at construction.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.CongressTrade
import com.gartavik.trading.unusualwhales.model.congress.CongressPolitician
import com.gartavik.trading.unusualwhales.model.congress.UnusualCongressionalTrade
import com.gartavik.trading.unusualwhales.model.congress.UnusualTradesChartData
import com.gartavik.trading.unusualwhales.model.congress.UnusualTradesStats
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/**
 * Every endpoint follows the same sequence: build the query, check the status, then decode through
 * deserialize so decode errors name the path.
 */
public class CongressApi internal constructor(
    private val ctx: ApiContext,
) {

    /**
     * GET /api/congress/congress-trader
     *
     * Get congress trades
     */
    public suspend fun congressTrader(
        limit: Int? = null,
        date: LocalDate? = null,
        ticker: String? = null,
        name: String? = null,
        page: Int? = null,
        dateFrom: LocalDate? = null,
    ): Page<CongressTrade> {
        // The path is held in a local so the same string serves both the request and the error
        // message built in deserialize.
        val path = "/api/congress/congress-trader"
        // The response goes through ensureSuccess before deserialize reads the body.
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            // Each filter is added only when non-null, so a null argument sends no query parameter
            // at all.
            if (limit != null) parameter("limit", limit)
            // LocalDate.toString gives the ISO form, for example 2024-03-05.
            if (date != null) parameter("date", date.toString())
            if (ticker != null) parameter("ticker", ticker)
            if (name != null) parameter("name", name)
            if (page != null) parameter("page", page)
            // The camelCase argument dateFrom is sent under the snake_case key date_from.
            if (dateFrom != null) parameter("date_from", dateFrom.toString())
        })
        // The page, limit, total and hasMore fields of the envelope may each be null, which the
        // fallbacks below handle.
        val env = deserialize<PagedEnvelope<CongressTrade>>(raw, path)
        // When no limit is passed, the page size defaults to 100 and is used only to guess
        // hasMore. For example, 100 rows with no hasMore from the server gives true, and 37 rows
        // gives false. An exactly full last page still reads as having more.
        val pageSize = limit ?: 100
        // The page number prefers the server's value, then the requested page, then 0. The limit
        // prefers the server's value, then the requested one, and may stay null.
        return Page(
            data = env.data,
            page = env.page ?: page ?: 0,
            limit = env.limit ?: limit,
            total = env.total,
            hasMore = env.hasMore ?: (env.data.size >= pageSize),
        )
    }

    /** Lazy flow over [congressTrader] pages. */
    public fun congressTraderStream(
        date: LocalDate? = null,
        ticker: String? = null,
        name: String? = null,
        dateFrom: LocalDate? = null,
        pageSize: Int = 100,
    ): Flow<CongressTrade> =
        streamPagesByPageNumber(pageSize) { page ->
            congressTrader(limit = pageSize, date = date, ticker = ticker, name = name, page = page, dateFrom = dateFrom)
        }

    /**
     * GET /api/congress/late-reports
     *
     * Get congressional trades with late disclosures
     */
    public suspend fun lateReports(limit: Int? = null, date: LocalDate? = null, ticker: String? = null): List<CongressTrade> {
        // This endpoint returns a plain list with no paging metadata, so it has no stream variant.
        val path = "/api/congress/late-reports"
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            if (limit != null) parameter("limit", limit)
            if (date != null) parameter("date", date.toString())
            if (ticker != null) parameter("ticker", ticker)
        })
        // Only the data field of the envelope is returned; any other envelope content is dropped.
        return deserialize<DataEnvelope<List<CongressTrade>>>(raw, path).data
    }

    /**
     * GET /api/congress/politicians
     *
     * Get list of politicians
     */
    public suspend fun politicians(lastTradedWithinMonths: Int? = null): List<CongressPolitician> {
        val path = "/api/congress/politicians"
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            // The month count is sent as given, with no range check here.
            if (lastTradedWithinMonths != null) parameter("last_traded_within_months", lastTradedWithinMonths)
        })
        return deserialize<DataEnvelope<List<CongressPolitician>>>(raw, path).data
    }

    /**
     * GET /api/congress/recent-trades
     *
     * Get recent congressional trades
     */
    public suspend fun recentTrades(limit: Int? = null, date: LocalDate? = null, ticker: String? = null): List<CongressTrade> {
        val path = "/api/congress/recent-trades"
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            if (limit != null) parameter("limit", limit)
            if (date != null) parameter("date", date.toString())
            if (ticker != null) parameter("ticker", ticker)
        })
        // Decoded the same way as lateReports: a DataEnvelope whose list is returned.
        return deserialize<DataEnvelope<List<CongressTrade>>>(raw, path).data
    }

    /**
     * GET /api/congress/unusual-trades
     *
     * Get unusual congressional trades
     */
    public suspend fun unusualTrades(types: String? = null, limit: Int? = null, page: Int? = null): Page<UnusualCongressionalTrade> {
        val path = "/api/congress/unusual-trades"
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            // The types filter is passed through as one string, unchanged.
            if (types != null) parameter("types", types)
            if (limit != null) parameter("limit", limit)
            if (page != null) parameter("page", page)
        })
        val env = deserialize<PagedEnvelope<UnusualCongressionalTrade>>(raw, path)
        // This uses the same fallback as congressTrader: 100 rows when limit is null, and a page
        // this full with no server hasMore is treated as having more.
        val pageSize = limit ?: 100
        return Page(
            data = env.data,
            page = env.page ?: page ?: 0,
            limit = env.limit ?: limit,
            total = env.total,
            hasMore = env.hasMore ?: (env.data.size >= pageSize),
        )
    }

    /** Lazy flow over [unusualTrades] pages. */
    public fun unusualTradesStream(
        types: String? = null,
        pageSize: Int = 100,
    ): Flow<UnusualCongressionalTrade> =
        streamPagesByPageNumber(pageSize) { page ->
            unusualTrades(types = types, limit = pageSize, page = page)
        }

    /**
     * GET /api/congress/unusual-trades/by-tickers
     *
     * Get unusual congressional trades by tickers
     */
    public suspend fun unusualTradesByTickers(
        tickers: String? = null,
        transactionType: String? = null,
        dateFrom: LocalDate? = null,
        dateTo: LocalDate? = null,
        politician: String? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<UnusualCongressionalTrade> {
        val path = "/api/congress/unusual-trades/by-tickers"
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            // The tickers value is one string sent verbatim; this code does no joining, splitting
            // or validation.
            if (tickers != null) parameter("tickers", tickers)
            if (transactionType != null) parameter("transaction_type", transactionType)
            if (dateFrom != null) parameter("date_from", dateFrom.toString())
            if (dateTo != null) parameter("date_to", dateTo.toString())
            if (politician != null) parameter("politician", politician)
            if (limit != null) parameter("limit", limit)
            if (page != null) parameter("page", page)
        })
        // This is decoded and turned into a Page exactly as in unusualTrades, so the same hasMore
        // guess applies.
        val env = deserialize<PagedEnvelope<UnusualCongressionalTrade>>(raw, path)
        val pageSize = limit ?: 100
        return Page(
            data = env.data,
            page = env.page ?: page ?: 0,
            limit = env.limit ?: limit,
            total = env.total,
            hasMore = env.hasMore ?: (env.data.size >= pageSize),
        )
    }

    /** Lazy flow over [unusualTradesByTickers] pages. */
    public fun unusualTradesByTickersStream(
        tickers: String? = null,
        transactionType: String? = null,
        dateFrom: LocalDate? = null,
        dateTo: LocalDate? = null,
        politician: String? = null,
        pageSize: Int = 100,
    ): Flow<UnusualCongressionalTrade> =
        streamPagesByPageNumber(pageSize) { page ->
            unusualTradesByTickers(
                tickers = tickers, transactionType = transactionType, dateFrom = dateFrom, dateTo = dateTo,
                politician = politician, limit = pageSize, page = page,
            )
        }

    /**
     * GET /api/congress/unusual-trades/chart-data
     *
     * Get unusual congressional trades chart data
     */
    public suspend fun unusualTradesChartData(dateFrom: LocalDate? = null, dateTo: LocalDate? = null): UnusualTradesChartData {
        val path = "/api/congress/unusual-trades/chart-data"
        val raw = ensureSuccess(ctx.httpClient.get(path) {
            if (dateFrom != null) parameter("date_from", dateFrom.toString())
            if (dateTo != null) parameter("date_to", dateTo.toString())
        })
        // The body is decoded straight into the chart type, with no envelope around it.
        return deserialize<UnusualTradesChartData>(raw, path)
    }

    /**
     * GET /api/congress/unusual-trades/stats
     *
     * Get unusual congressional trades stats
     */
    public suspend fun unusualTradesStats(): UnusualTradesStats {
        val path = "/api/congress/unusual-trades/stats"
        // No query parameters exist for this endpoint, so get is called without a request builder
        // block.
        val raw = ensureSuccess(ctx.httpClient.get(path))
        return deserialize<UnusualTradesStats>(raw, path)
    }

    /** Reads the body as [T], wrapping serialization failures with the request path. */
    private suspend inline fun <reified T> deserialize(response: HttpResponse, path: String): T =
        try {
            // The reified T lets body resolve generic types such as PagedEnvelope<CongressTrade>
            // at runtime.
            response.body<T>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the caught type shares its simple name
            // with the imported kotlinx exception. The original is kept as the cause, and only
            // serialization failures are wrapped; any other exception passes through unchanged.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }

}
