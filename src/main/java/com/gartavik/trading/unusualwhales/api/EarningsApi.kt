/*
 * Wraps three earnings endpoints: the afterhours and premarket calendars, fetched one page at a
 * time, and a per-ticker history. Each call sends a GET through the shared client in ApiContext
 * and checks the status with ensureSuccess before decoding a JSON envelope. A kotlinx decoding
 * failure is rethrown as the package's own SerializationException, naming the request path. The
 * paged calls build a Page whose hasMore falls back to a full-page test. The stream functions pass
 * the page number supplied by streamPagesByPageNumber into those calls.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.EarningsEntry
import com.gartavik.trading.unusualwhales.model.earnings.HistoricalTickerEarnings
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/** Earnings calendars and per-ticker earnings history. */
public class EarningsApi internal constructor(private val ctx: ApiContext) {
    /** Get afterhours earnings, optionally for a specific date. */
    public suspend fun afterhours(date: LocalDate? = null, limit: Int? = null, page: Int? = null): Page<EarningsEntry> {
        // The value 50 is used only to guess hasMore when limit is null, since no limit is then
        // sent; with limit null, 50 rows gives hasMore true and 30 rows gives false. The reported
        // page falls back to the caller's page, then to 0.
        val pageSize = limit ?: 50
        val path = "/api/earnings/afterhours"
        val response = ctx.httpClient.get(path) {
            // Null arguments are left out of the query instead of being sent empty, and date is
            // sent in its ISO text form.
            date?.let { parameter("date", it.toString()) }; limit?.let { parameter("limit", it) }; page?.let { parameter("page", it) }
        }.ensureSuccess()
        val envelope = try {
            response.body<PagedEnvelope<EarningsEntry>>()
        } catch (e: SerializationException) {
            // The original exception is kept as the cause so the underlying decode error stays
            // reachable.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        // Without a server-side hasMore flag, a full page means more may follow
        return Page(envelope.data, envelope.page ?: page ?: 0, envelope.limit ?: limit, envelope.total,
            envelope.hasMore ?: (envelope.data.size >= pageSize))
    }
    /** Stream [afterhours] results page by page. */
    public fun afterhoursStream(date: LocalDate? = null, pageSize: Int = 50): Flow<EarningsEntry> =
        streamPagesByPageNumber(pageSize) { afterhours(date, pageSize, it) }
    /** Get premarket earnings, optionally for a specific date. */
    public suspend fun premarket(date: LocalDate? = null, limit: Int? = null, page: Int? = null): Page<EarningsEntry> {
        // Same flow as afterhours with only the path changed, so the same pageSize and hasMore
        // rules apply.
        val pageSize = limit ?: 50
        val path = "/api/earnings/premarket"
        val response = ctx.httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }; limit?.let { parameter("limit", it) }; page?.let { parameter("page", it) }
        }.ensureSuccess()
        val envelope = try {
            response.body<PagedEnvelope<EarningsEntry>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        // Without a server-side hasMore flag, a full page means more may follow
        return Page(envelope.data, envelope.page ?: page ?: 0, envelope.limit ?: limit, envelope.total,
            envelope.hasMore ?: (envelope.data.size >= pageSize))
    }
    /** Stream [premarket] results page by page. */
    public fun premarketStream(date: LocalDate? = null, pageSize: Int = 50): Flow<EarningsEntry> =
        streamPagesByPageNumber(pageSize) { premarket(date, pageSize, it) }
    /** Historical earnings record for a specific ticker. */
    public suspend fun ticker(ticker: String): List<HistoricalTickerEarnings> {
        // This call has no query parameters and no paging, so the whole history arrives in one
        // envelope.
        val path = "/api/earnings/$ticker"
        val response = ctx.httpClient.get(path).ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<HistoricalTickerEarnings>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        // The data list is returned unwrapped, and any other envelope fields are dropped.
        return envelope.data
    }
}
