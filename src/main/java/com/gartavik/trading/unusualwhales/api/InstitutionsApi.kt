/*
 * Wraps the institution-related GET endpoints of an HTTP API, one method per endpoint, each
 * returning a single `Page` of decoded rows. Every page method follows the same path: it adds only
 * the non-null arguments as query parameters on `ctx.httpClient`, checks and decodes the response
 * through `bodyOrThrow` into a `PagedEnvelope`, then builds a `Page`, filling any paging field the
 * server left out from the request or a row-count guess. The `...Stream` methods wrap a page
 * method in `streamPagesByPageNumber`, passing their `pageSize` as the limit and letting that
 * helper supply the page number. The class keeps no state of its own beyond the shared context, so
 * calls can be made in any order.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.InstitutionalActivityOrderBy
import com.gartavik.trading.unusualwhales.model.enums.InstitutionalHoldingsOrderBy
import com.gartavik.trading.unusualwhales.model.enums.InstitutionalListOrderBy
import com.gartavik.trading.unusualwhales.model.enums.InstitutionalOwnershipOrderBy
import com.gartavik.trading.unusualwhales.model.enums.LatestFilingsOrderBy
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.institutions.InstitutionHolding
import com.gartavik.trading.unusualwhales.model.institutions.InstitutionSectorExposure
import com.gartavik.trading.unusualwhales.model.institutions.InstitutionSummary
import com.gartavik.trading.unusualwhales.model.institutions.InstitutionalActivityEntry
import com.gartavik.trading.unusualwhales.model.institutions.InstitutionalOwnership
import com.gartavik.trading.unusualwhales.model.institutions.LatestFiling
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/** Checks the status, then decodes the body; decoding failures are rethrown with the request path. */
private suspend inline fun <reified T> HttpResponse.bodyOrThrow(path: String): T {
    // The status check runs before `body()`, so a failed response is rejected here and its error
    // body is never decoded as `T`.
    val response = ensureSuccess()
    try {
        return response.body()
    } catch (e: SerializationException) {
        throw com.gartavik.trading.unusualwhales.SerializationException(
            "Failed to deserialize response from $path: ${e.message}",
            e,
        )
    }
}

/**
 * Every method reads `ctx.httpClient` for its requests, so client setup such as base URL and
 * headers comes from the `ApiContext` passed in here.
 */
public class InstitutionsApi(private val ctx: ApiContext) {

    /**
     * Returns a page of activity for the named institution.
     */
    @Deprecated(
        message = "v1 deprecated, use activityV2(...)",
        replaceWith = ReplaceWith("activityV2(name, tickerSymbol, startDate, endDate, limit, page, order, orderDirection)"),
        level = DeprecationLevel.WARNING,
    )
    /**
     * Unlike `activityV2`, this older endpoint takes a single `date` instead of a start/end range,
     * and has no ticker filter and no streaming variant.
     */
    public suspend fun activity(
        name: String,
        date: LocalDate? = null,
        limit: Int? = null,
        page: Int? = null,
        order: InstitutionalActivityOrderBy? = null,
        orderDirection: OrderDirection? = null,
    ): Page<InstitutionalActivityEntry> {
        // `name` is inserted as a path segment, and `path` is also what `bodyOrThrow` puts in its
        // error message.
        val path = "/api/institution/$name/activity"
        // Each `let` adds its parameter only when the argument is non-null. An omitted argument is
        // left for the server to default rather than being sent as an empty value.
        val envelope: PagedEnvelope<InstitutionalActivityEntry> = ctx.httpClient.get(path) {
            // `LocalDate.toString()` yields the ISO `yyyy-mm-dd` form, which is what goes on the
            // query string.
            date?.let { parameter("date", it.toString()) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
            // Enums are sent by their `apiValue`, not their Kotlin constant name, so renaming a
            // constant does not change the request.
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
        }.bodyOrThrow(path)
        // 500 is assumed only for the `hasMore` guess below when the caller gave no limit. With
        // limit null, 500 rows gives `hasMore = true` and 499 gives false. With limit 100, exactly
        // 100 rows on the last page still reports true, so one more, empty, page is requested.
        val wantedLimit = limit ?: 500
        // Server values win. `page` falls back to the requested page, then 0. `limit` falls back
        // to the requested limit and can stay null. `hasMore` is guessed from the row count only
        // when the server sent no flag.
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /**
     * Returns a page of activity for the named institution (v2 endpoint).
     */
    public suspend fun activityV2(
        name: String,
        tickerSymbol: String? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        limit: Int? = null,
        page: Int? = null,
        order: InstitutionalActivityOrderBy? = null,
        orderDirection: OrderDirection? = null,
    ): Page<InstitutionalActivityEntry> {
        // This v2 path adds a ticker filter and a start/end date range, and it backs
        // `activityV2Stream`.
        val path = "/api/institution/$name/activity/v2"
        val envelope: PagedEnvelope<InstitutionalActivityEntry> = ctx.httpClient.get(path) {
            // The ticker symbol is sent as given, with no case change or validation.
            tickerSymbol?.let { parameter("ticker_symbol", it) }
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
        }.bodyOrThrow(path)
        // Same `hasMore` fallback as in `activity`. In `activityV2Stream` the limit is always
        // `pageSize`, so a full page of `pageSize` rows is what keeps the stream asking for more.
        val wantedLimit = limit ?: 500
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /** Lazy flow over [activityV2], walked by page number; [pageSize] is the page size. */
    public fun activityV2Stream(
        name: String,
        tickerSymbol: String? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        order: InstitutionalActivityOrderBy? = null,
        orderDirection: OrderDirection? = null,
        pageSize: Int = 500,
    ): Flow<InstitutionalActivityEntry> = streamPagesByPageNumber(pageSize) { page ->
        activityV2(name, tickerSymbol, startDate, endDate, pageSize, page, order, orderDirection)
    }

    /**
     * Returns a page of holdings for the named institution.
     */
    public suspend fun holdings(
        name: String,
        tickerSymbol: String? = null,
        date: LocalDate? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        securityTypes: String? = null,
        limit: Int? = null,
        page: Int? = null,
        order: InstitutionalHoldingsOrderBy? = null,
        orderDirection: OrderDirection? = null,
    ): Page<InstitutionHolding> {
        // `holdings` backs `holdingsStream`, which forwards every filter unchanged together with
        // its page size and page number.
        val path = "/api/institution/$name/holdings"
        val envelope: PagedEnvelope<InstitutionHolding> = ctx.httpClient.get(path) {
            tickerSymbol?.let { parameter("ticker_symbol", it) }
            // `date` and the `start_date`/`end_date` range are independent. If all are given, all
            // three are sent and the server decides how they combine.
            date?.let { parameter("date", it.toString()) }
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
            // `securityTypes` is one raw string passed through verbatim. Any list formatting is up
            // to the caller.
            securityTypes?.let { parameter("security_types", it) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
        }.bodyOrThrow(path)
        // The same 500-row assumption applies when no limit is passed.
        val wantedLimit = limit ?: 500
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /** Lazy flow over [holdings], walked by page number; [pageSize] is the page size. */
    public fun holdingsStream(
        name: String,
        tickerSymbol: String? = null,
        date: LocalDate? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        securityTypes: String? = null,
        order: InstitutionalHoldingsOrderBy? = null,
        orderDirection: OrderDirection? = null,
        pageSize: Int = 500,
    ): Flow<InstitutionHolding> = streamPagesByPageNumber(pageSize) { page ->
        holdings(name, tickerSymbol, date, startDate, endDate, securityTypes, pageSize, page, order, orderDirection)
    }

    /**
     * Returns a page of sector exposure for the named institution.
     */
    public suspend fun sectors(
        name: String,
        date: LocalDate? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<InstitutionSectorExposure> {
        // The sector endpoint takes only a date and paging. It has no ordering parameters and no
        // streaming variant here.
        val path = "/api/institution/$name/sectors"
        val envelope: PagedEnvelope<InstitutionSectorExposure> = ctx.httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.bodyOrThrow(path)
        // Without a server `hasMore` flag, a full page, 500 rows by default, is reported as having
        // more.
        val wantedLimit = limit ?: 500
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /**
     * Returns institutional ownership for a ticker.
     */
    public suspend fun ownership(
        ticker: String,
        date: LocalDate? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        tags: List<String>? = null,
        order: InstitutionalOwnershipOrderBy? = null,
        orderDirection: OrderDirection? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<InstitutionalOwnership> {
        // This path is keyed by a ticker rather than an institution name, in the same segment
        // position as `name` in the other institution paths.
        val path = "/api/institution/$ticker/ownership"
        val envelope: PagedEnvelope<InstitutionalOwnership> = ctx.httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
            // Each tag is added under the repeated key `tags[]`, one parameter per element. An
            // empty list adds nothing, so it behaves like null.
            tags?.forEach { parameter("tags[]", it) }
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
            // Query parameter order does not matter, so `limit` and `page` coming after the
            // ordering fields is harmless.
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.bodyOrThrow(path)
        // `ownershipStream` always passes `pageSize` here, so the 500 fallback only applies to
        // direct calls without a limit.
        val wantedLimit = limit ?: 500
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /** Lazy flow over [ownership], walked by page number; [pageSize] is the page size. */
    public fun ownershipStream(
        ticker: String,
        date: LocalDate? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        tags: List<String>? = null,
        order: InstitutionalOwnershipOrderBy? = null,
        orderDirection: OrderDirection? = null,
        pageSize: Int = 500,
    ): Flow<InstitutionalOwnership> = streamPagesByPageNumber(pageSize) { page ->
        ownership(ticker, date, startDate, endDate, tags, order, orderDirection, pageSize, page)
    }

    /**
     * Returns all institutions with optional filtering.
     */
    public suspend fun list(
        name: String? = null,
        minTotalValue: String? = null,
        maxTotalValue: String? = null,
        minShareValue: String? = null,
        maxShareValue: String? = null,
        tags: List<String>? = null,
        order: InstitutionalListOrderBy? = null,
        orderDirection: OrderDirection? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<InstitutionSummary> {
        // This is the only institution endpoint with no path argument. All filtering is done
        // through query parameters.
        val path = "/api/institutions"
        val envelope: PagedEnvelope<InstitutionSummary> = ctx.httpClient.get(path) {
            name?.let { parameter("name", it) }
            // The min/max value filters are strings sent verbatim, so number formatting and
            // validation are left to the caller and the server.
            minTotalValue?.let { parameter("min_total_value", it) }
            maxTotalValue?.let { parameter("max_total_value", it) }
            minShareValue?.let { parameter("min_share_value", it) }
            maxShareValue?.let { parameter("max_share_value", it) }
            // Tags are encoded the same way as in `ownership`: a repeated `tags[]` key, with
            // nothing sent for an empty list.
            tags?.forEach { parameter("tags[]", it) }
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.bodyOrThrow(path)
        // For `listStream` this is `pageSize`. A result with fewer rows than that ends the guessed
        // paging.
        val wantedLimit = limit ?: 500
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /** Lazy flow over [list], walked by page number; [pageSize] is the page size. */
    public fun listStream(
        name: String? = null,
        minTotalValue: String? = null,
        maxTotalValue: String? = null,
        minShareValue: String? = null,
        maxShareValue: String? = null,
        tags: List<String>? = null,
        order: InstitutionalListOrderBy? = null,
        orderDirection: OrderDirection? = null,
        pageSize: Int = 500,
    ): Flow<InstitutionSummary> = streamPagesByPageNumber(pageSize) { page ->
        list(name, minTotalValue, maxTotalValue, minShareValue, maxShareValue, tags, order, orderDirection, pageSize, page)
    }

    /**
     * Returns the latest filings for institutions.
     */
    public suspend fun latestFilings(
        name: String? = null,
        date: String? = null,
        order: LatestFilingsOrderBy? = null,
        orderDirection: OrderDirection? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<LatestFiling> {
        // `latestFilings` backs `latestFilingsStream`, which reuses its filters for every page.
        val path = "/api/institutions/latest_filings"
        val envelope: PagedEnvelope<LatestFiling> = ctx.httpClient.get(path) {
            name?.let { parameter("name", it) }
            // Unlike the other methods, `date` here is a plain `String` sent unchanged, so no ISO
            // formatting is applied.
            date?.let { parameter("date", it) }
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.bodyOrThrow(path)
        // With no limit and no server flag, a full 500-row response is reported as having more,
        // and anything shorter is reported as the last page.
        val wantedLimit = limit ?: 500
        return Page(
            data = envelope.data,
            page = envelope.page ?: page ?: 0,
            limit = envelope.limit ?: limit,
            total = envelope.total,
            hasMore = envelope.hasMore ?: (envelope.data.size >= wantedLimit),
        )
    }

    /** Lazy flow over [latestFilings], walked by page number; [pageSize] is the page size. */
    public fun latestFilingsStream(
        name: String? = null,
        date: String? = null,
        order: LatestFilingsOrderBy? = null,
        orderDirection: OrderDirection? = null,
        pageSize: Int = 500,
    ): Flow<LatestFiling> = streamPagesByPageNumber(pageSize) { page ->
        latestFilings(name, date, order, orderDirection, pageSize, page)
    }
}
