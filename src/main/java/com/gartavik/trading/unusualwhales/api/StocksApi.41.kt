package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.SpotGreekExposure
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi(private val ctx: ApiContext) {
    /**
     * Pages are fetched by page number until a page reports no more results; pageSize is sent as
     * the limit on every request.
     */
    fun spotExposuresByExpiryStrikeStream(
        ticker: String,
        expirations: List<LocalDate>,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        minDte: Int? = null,
        maxDte: Int? = null,
        pageSize: Int = 500,
    ): Flow<SpotGreekExposure> = streamPagesByPageNumber(pageSize) { page ->
        spotExposuresByExpiryStrike(ticker, expirations, date, pageSize, page, minStrike, maxStrike, minDte, maxDte)
    }

    suspend fun spotExposuresByStrike(
        ticker: String,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<SpotGreekExposure> {
        val httpClient = ctx.httpClient
        val path = "/api/stock/$ticker/spot-exposures/strike"
        val httpResponse = httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }
            minStrike?.let { parameter("min_strike", it) }
            maxStrike?.let { parameter("max_strike", it) }
            limit?.let { parameter("limit", it) }
            // Each filter is sent only when non-null, so omitted arguments leave the parameter off
            // entirely.
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type
        val response = try {
            httpResponse.body<PagedEnvelope<SpotGreekExposure>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Without an explicit limit, 500 is assumed as the page size for the hasMore guess.
        val defaultSize = limit ?: 500
        // Page number falls back to the response, then the requested page, then 0 when neither is
        // present.
        val p = response.page ?: page ?: 0
        // When the envelope omits hasMore, a full page is taken to mean more may follow: with
        // limit 100 and 100 rows, hasMore is true; 99 rows ends paging.
        val hasMore = response.hasMore ?: (response.data.size >= defaultSize)
        return Page(response.data, p, response.limit ?: limit, response.total, hasMore)
    }
}
