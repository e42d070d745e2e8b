/*
 * Wraps the private-markets HTTP endpoints as suspend functions that each send one GET through the
 * shared ApiContext client and return a result typed by the method's declared return type. Each
 * list method turns its optional arguments into query parameters. A matching Stream method passes
 * that list method to streamPagesByOffset, sets limit to the page size and takes the offset from
 * that helper. Company-level calls put the ticker into the URL path, while the directory,
 * investor-ranking and search calls use fixed paths. The class keeps no state besides the context,
 * and its calls need no particular order.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsCompany
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsCompanyProfile
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsFundingRound
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsInvestor
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsInvestorProfile
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsManagementMember
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsPricingTick
import com.gartavik.trading.unusualwhales.model.privatemarkets.PrivateMarketsSearchResult
import com.gartavik.trading.unusualwhales.model.privatemarkets.TopPrivateMarketsInvestor
import com.gartavik.trading.unusualwhales.paging.streamPagesByOffset

import io.ktor.client.request.parameter

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/**
 * Private Markets: company directory, funding rounds, investors, management,
 * and pricing time-series.
 */
public class PrivateMarketsApi internal constructor(
    private val ctx: ApiContext,
) {
    /**
     * Lists companies one page at a time, and the caller chooses the page through limit and
     * offset.
     */
    public suspend fun companies(
        sector: String? = null,
        name: String? = null,
        limit: Int? = null,
        offset: Int? = null,
    ): List<PrivateMarketsCompany> =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/companies",
        ) {
            // Each filter is added only when it is non-null, so a null argument leaves that key
            // out of the query string entirely rather than sending an empty value.
            sector?.let { parameter("sector", it) }
            name?.let { parameter("name", it) }
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
        }

    /**
     * The same pageSize sets both the helper's page size and the limit of each request, so every
     * fetch asks for exactly one page. For example, with pageSize 100 and an offset of 200 from
     * the helper, the request carries limit=100 and offset=200.
     */
    public fun companiesStream(
        sector: String? = null,
        name: String? = null,
        pageSize: Int = 100,
    ): Flow<PrivateMarketsCompany> =
        streamPagesByOffset(pageSize = pageSize) { off ->
            companies(sector = sector, name = name, limit = pageSize, offset = off)
        }

    /**
     * Returns a single profile for one ticker, so unlike the list endpoints it takes no paging
     * parameters and sends no query block.
     */
    public suspend fun company(npmTicker: String): PrivateMarketsCompanyProfile =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/companies/$npmTicker",
        )

    /**
     * The ticker goes into the path as given, and the funding rounds under it are paged by limit
     * and offset.
     */
    public suspend fun funding(
        npmTicker: String,
        limit: Int? = null,
        offset: Int? = null,
    ): List<PrivateMarketsFundingRound> =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/companies/$npmTicker/funding",
        ) {
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
        }

    /**
     * Works like companiesStream but always queries one company, and the ticker stays the same on
     * every page.
     */
    public fun fundingStream(npmTicker: String, pageSize: Int = 100): Flow<PrivateMarketsFundingRound> =
        streamPagesByOffset(pageSize = pageSize) { off ->
            funding(npmTicker = npmTicker, limit = pageSize, offset = off)
        }

    public suspend fun investorsOf(
        npmTicker: String,
        limit: Int? = null,
        offset: Int? = null,
    ): List<PrivateMarketsInvestor> =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/companies/$npmTicker/investors",
        ) {
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
        }

    public fun investorsOfStream(npmTicker: String, pageSize: Int = 100): Flow<PrivateMarketsInvestor> =
        streamPagesByOffset(pageSize = pageSize) { off ->
            investorsOf(npmTicker = npmTicker, limit = pageSize, offset = off)
        }

    public suspend fun management(
        npmTicker: String,
        limit: Int? = null,
        offset: Int? = null,
    ): List<PrivateMarketsManagementMember> =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/companies/$npmTicker/management",
        ) {
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
        }

    public fun managementStream(npmTicker: String, pageSize: Int = 100): Flow<PrivateMarketsManagementMember> =
        streamPagesByOffset(pageSize = pageSize) { off ->
            management(npmTicker = npmTicker, limit = pageSize, offset = off)
        }

    /**
     * Optional dates narrow the time-series, and paging works the same way as on the other list
     * endpoints.
     */
    public suspend fun pricing(
        npmTicker: String,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        limit: Int? = null,
        offset: Int? = null,
    ): List<PrivateMarketsPricingTick> =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/companies/$npmTicker/pricing",
        ) {
            // kotlinx.datetime LocalDate.toString gives the ISO year-month-day form with zero
            // padding, so the query uses that text format.
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
        }

    public fun pricingStream(
        npmTicker: String,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        pageSize: Int = 100,
    ): Flow<PrivateMarketsPricingTick> =
        streamPagesByOffset(pageSize = pageSize) { off ->
            pricing(npmTicker = npmTicker, startDate = startDate, endDate = endDate, limit = pageSize, offset = off)
        }

    /**
     * Queries the investor collection without a ticker and returns ranked investors, paged like
     * the company lists.
     */
    public suspend fun topInvestors(limit: Int? = null, offset: Int? = null): List<TopPrivateMarketsInvestor> =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/investors",
        ) {
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
        }

    public fun topInvestorsStream(pageSize: Int = 100): Flow<TopPrivateMarketsInvestor> =
        streamPagesByOffset(pageSize = pageSize) { off -> topInvestors(limit = pageSize, offset = off) }

    /**
     * The investor name goes into the path as given.
     */
    public suspend fun investor(name: String): PrivateMarketsInvestorProfile =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/investors/$name",
        )

    /**
     * Returns one result object, not a list, and offers no offset and no stream form.
     */
    public suspend fun search(query: String, limit: Int? = null): PrivateMarketsSearchResult =
        ctx.httpClient.getEnvelope(
            path = "/api/private-markets/search",
        ) {
            // The query is always sent because it is required, while limit is added only when it
            // is non-null.
            parameter("query", query)
            limit?.let { parameter("limit", it) }
        }

}
