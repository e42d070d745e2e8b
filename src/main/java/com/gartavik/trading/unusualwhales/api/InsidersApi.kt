/*
 * Wraps the insider-trading endpoints of an HTTP API. Each suspend method builds a GET request on
 * the shared ApiContext client, adding only the non-null arguments as query parameters. It passes
 * the response through ensureSuccess, decodes a JSON envelope and turns it into a Page or a plain
 * list. Each stream variant hands a page size and a one-page fetch lambda to
 * streamPagesByPageNumber to get a Flow of items. Decoding failures are rethrown with the request
 * path added, and the class keeps no state beyond ctx.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.Sector
import com.gartavik.trading.unusualwhales.model.insiders.InsiderPerson
import com.gartavik.trading.unusualwhales.model.insiders.InsiderSectorFlow
import com.gartavik.trading.unusualwhales.model.insiders.InsiderTickerFlow
import com.gartavik.trading.unusualwhales.model.insiders.InsiderTradeAgg
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/**
 * The constructor is internal, so only code in this module can create the class; every request
 * goes through ctx.httpClient.
 */
class InsidersApi internal constructor(private val ctx: ApiContext) {

    /**
     * Every filter defaults to null, and a null argument adds no query parameter, so the request
     * carries only the filters the caller set. String filters are sent exactly as given, with no
     * parsing or range checks here.
     */
    suspend fun transactions(
        tickerSymbol: String? = null,
        minValue: String? = null,
        maxValue: String? = null,
        minPrice: String? = null,
        maxPrice: String? = null,
        ownerName: String? = null,
        sectors: String? = null,
        industries: String? = null,
        minMarketcap: String? = null,
        maxMarketcap: String? = null,
        marketCapSize: String? = null,
        minEarningsDte: String? = null,
        maxEarningsDte: String? = null,
        minAmount: String? = null,
        maxAmount: String? = null,
        isDirector: Boolean? = null,
        isOfficer: Boolean? = null,
        isSp500: Boolean? = null,
        isTenPercentOwner: Boolean? = null,
        commonStockOnly: Boolean? = null,
        transactionCodes: List<String>? = null,
        securityAdCodes: String? = null,
        limit: Int? = null,
        page: Int? = null,
        group: Boolean? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
    ): Page<InsiderTradeAgg> {
        // The path is kept in a local so that a decoding error can name the endpoint that failed.
        val path = "/api/insider/transactions"
        val response = ctx.httpClient.get(path) {
            tickerSymbol?.let { parameter("ticker_symbol", it) }
            minValue?.let { parameter("min_value", it) }
            maxValue?.let { parameter("max_value", it) }
            minPrice?.let { parameter("min_price", it) }
            maxPrice?.let { parameter("max_price", it) }
            ownerName?.let { parameter("owner_name", it) }
            sectors?.let { parameter("sectors", it) }
            industries?.let { parameter("industries", it) }
            minMarketcap?.let { parameter("min_marketcap", it) }
            maxMarketcap?.let { parameter("max_marketcap", it) }
            marketCapSize?.let { parameter("market_cap_size", it) }
            minEarningsDte?.let { parameter("min_earnings_dte", it) }
            maxEarningsDte?.let { parameter("max_earnings_dte", it) }
            minAmount?.let { parameter("min_amount", it) }
            maxAmount?.let { parameter("max_amount", it) }
            isDirector?.let { parameter("is_director", it) }
            isOfficer?.let { parameter("is_officer", it) }
            isSp500?.let { parameter("is_s_p_500", it) }
            isTenPercentOwner?.let { parameter("is_ten_percent_owner", it) }
            commonStockOnly?.let { parameter("common_stock_only", it) }
            // Each code becomes its own repeated transaction_codes[] parameter, so listOf("P",
            // "S") sends two values under that key. An empty list adds nothing, just like null.
            transactionCodes?.forEach { parameter("transaction_codes[]", it) }
            securityAdCodes?.let { parameter("security_ad_codes", it) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
            group?.let { parameter("group", it) }
            // LocalDate.toString produces the ISO-8601 year-month-day form, and that string is
            // sent as the parameter value.
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
        }.ensureSuccess()
        // Only the kotlinx SerializationException is caught here; network or status errors raised
        // earlier propagate unchanged.
        val envelope = try {
            response.body<PagedEnvelope<InsiderTradeAgg>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the imported kotlinx
            // SerializationException has the same simple name. The original exception is kept as
            // the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // The fallback of 500 only feeds the hasMore guess below when no limit was sent. With
        // limit null, 500 rows give hasMore true and 499 rows give false; with limit 100, 100 rows
        // give true.
        val pageSize = limit ?: 500
        // Values from the envelope take priority over the request's own arguments. The page number
        // falls back to the requested page and then to 0. The limit falls back to the requested
        // limit and may stay null, and total is passed through as decoded.
        return Page(
            envelope.data,
            envelope.page ?: page ?: 0,
            envelope.limit ?: limit,
            envelope.total,
            // Without an explicit flag, a full page means more may follow
            envelope.hasMore ?: (envelope.data.size >= pageSize),
        )
    }

    /**
     * Takes the same filters as transactions except limit and page, which the streaming helper
     * drives. pageSize is sent as limit, so the full-page hasMore guess compares against the same
     * number that was requested.
     */
    fun transactionsStream(
        tickerSymbol: String? = null,
        minValue: String? = null,
        maxValue: String? = null,
        minPrice: String? = null,
        maxPrice: String? = null,
        ownerName: String? = null,
        sectors: String? = null,
        industries: String? = null,
        minMarketcap: String? = null,
        maxMarketcap: String? = null,
        marketCapSize: String? = null,
        minEarningsDte: String? = null,
        maxEarningsDte: String? = null,
        minAmount: String? = null,
        maxAmount: String? = null,
        isDirector: Boolean? = null,
        isOfficer: Boolean? = null,
        isSp500: Boolean? = null,
        isTenPercentOwner: Boolean? = null,
        commonStockOnly: Boolean? = null,
        transactionCodes: List<String>? = null,
        securityAdCodes: String? = null,
        group: Boolean? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        pageSize: Int = 500,
    ): Flow<InsiderTradeAgg> =
        streamPagesByPageNumber(pageSize) { page ->
            transactions(
                tickerSymbol = tickerSymbol,
                minValue = minValue,
                maxValue = maxValue,
                minPrice = minPrice,
                maxPrice = maxPrice,
                ownerName = ownerName,
                sectors = sectors,
                industries = industries,
                minMarketcap = minMarketcap,
                maxMarketcap = maxMarketcap,
                marketCapSize = marketCapSize,
                minEarningsDte = minEarningsDte,
                maxEarningsDte = maxEarningsDte,
                minAmount = minAmount,
                maxAmount = maxAmount,
                isDirector = isDirector,
                isOfficer = isOfficer,
                isSp500 = isSp500,
                isTenPercentOwner = isTenPercentOwner,
                commonStockOnly = commonStockOnly,
                transactionCodes = transactionCodes,
                securityAdCodes = securityAdCodes,
                limit = pageSize,
                page = page,
                group = group,
                startDate = startDate,
                endDate = endDate,
            )
        }

    /**
     * The sector is placed in the URL path through its apiValue, not sent as a query parameter.
     * Only paging is controlled by query parameters.
     */
    suspend fun sectorFlow(
        sector: Sector,
        limit: Int? = null,
        page: Int? = null,
    ): Page<InsiderSectorFlow> {
        val path = "/api/insider/${sector.apiValue}/sector-flow"
        val response = ctx.httpClient.get(path) {
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        // Uses the same decode-and-rethrow pattern as transactions, so a malformed body surfaces
        // as the library's SerializationException naming this sector's path.
        val envelope = try {
            response.body<PagedEnvelope<InsiderSectorFlow>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // As in transactions, 500 is only the comparison size for the hasMore guess when the
        // caller passed no limit.
        val pageSize = limit ?: 500
        return Page(
            envelope.data,
            envelope.page ?: page ?: 0,
            envelope.limit ?: limit,
            envelope.total,
            envelope.hasMore ?: (envelope.data.size >= pageSize),
        )
    }

    /**
     * Every page request repeats the same sector and sends pageSize as limit, while the helper
     * supplies the page number.
     */
    fun sectorFlowStream(
        sector: Sector,
        pageSize: Int = 500,
    ): Flow<InsiderSectorFlow> =
        streamPagesByPageNumber(pageSize) { page ->
            sectorFlow(sector = sector, limit = pageSize, page = page)
        }

    /**
     * This endpoint is not paged: the whole list comes back in one DataEnvelope and is returned
     * without a Page wrapper. The ticker string is interpolated directly into the path.
     */
    suspend fun insiders(ticker: String): List<InsiderPerson> {
        val path = "/api/insider/$ticker"
        val response = ctx.httpClient.get(path).ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<InsiderPerson>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }

    /**
     * Mirrors sectorFlow, but the ticker string goes into the path in place of a sector value;
     * paging and the hasMore guess work the same way.
     */
    suspend fun tickerFlow(
        ticker: String,
        limit: Int? = null,
        page: Int? = null,
    ): Page<InsiderTickerFlow> {
        val path = "/api/insider/$ticker/ticker-flow"
        val response = ctx.httpClient.get(path) {
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        // The decode failure message includes the ticker-specific path, which tells apart failures
        // for different symbols.
        val envelope = try {
            response.body<PagedEnvelope<InsiderTickerFlow>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        val pageSize = limit ?: 500
        return Page(
            envelope.data,
            envelope.page ?: page ?: 0,
            envelope.limit ?: limit,
            envelope.total,
            envelope.hasMore ?: (envelope.data.size >= pageSize),
        )
    }

    /**
     * Streams ticker flow pages by handing the helper a lambda that calls tickerFlow with the
     * fixed ticker, pageSize as limit and the page number the helper provides.
     */
    fun tickerFlowStream(
        ticker: String,
        pageSize: Int = 500,
    ): Flow<InsiderTickerFlow> =
        streamPagesByPageNumber(pageSize) { page ->
            tickerFlow(ticker = ticker, limit = pageSize, page = page)
        }
}
