package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.OiChange
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {
    /**
     * Fetches one page of open-interest changes for the ticker; parameters left null are omitted
     * from the query, so server defaults apply.
     */
    suspend fun oiChange(ticker: String, date: LocalDate? = null, limit: Int? = null, page: Int? = null, order: OrderDirection? = null): Page<OiChange> {
        val path = "/api/stock/$ticker/oi-change"
        val response = ctx.httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
            order?.let { parameter("order", it.apiValue) }
        }.ensureSuccess()
        val envelope = try {
            response.body<PagedEnvelope<OiChange>>()
        } catch (e: SerializationException) {
            // Re-thrown as the library's own exception type, carrying the path for context and the
            // original as cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // 500 is assumed as the server's page size when no limit is given, used only to guess
        // whether more pages follow.
        val pageSize = limit ?: 500
        return Page(
            envelope.data,
            envelope.page ?: page ?: 0,
            envelope.limit ?: limit,
            envelope.total,
            // Without an explicit flag, a full page is taken to mean more pages follow.
            envelope.hasMore ?: (envelope.data.size >= pageSize),
        )
    }
    /**
     * Every page request passes the same pageSize as limit, so the full-page check uses the real
     * size.
     */
    fun oiChangeStream(ticker: String, date: LocalDate? = null, order: OrderDirection? = null, pageSize: Int = 500): Flow<OiChange> =
        streamPagesByPageNumber(pageSize) { page -> oiChange(ticker, date, pageSize, page, order) }
}
