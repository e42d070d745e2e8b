/*
 * Fetches news headlines from the headlines endpoint, either as one page or as a flow of headlines
 * across pages. headlines builds the query, checks the response status, decodes a paged envelope
 * and fills in any paging fields the server left out. headlinesStream calls headlines with a fixed
 * page size for each page number that streamPagesByPageNumber asks for.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.news.NewsHeadline
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException
import com.gartavik.trading.unusualwhales.SerializationException as UwSerializationException

/**
 * News headline lookups (paginated).
 */
public class NewsApi(private val ctx: ApiContext) {

    /** `GET /api/news/headlines` — paginated headlines. */
    public suspend fun headlines(
        sources: String? = null,
        searchTerm: String? = null,
        ticker: String? = null,
        majorOnly: Boolean? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<NewsHeadline> {
        val path = "/api/news/headlines"
        val response = ctx.httpClient.get(path) {
            // Only non-null arguments become query parameters, so a null argument leaves that
            // filter out of the request entirely.
            sources?.let { parameter("sources", it) }
            searchTerm?.let { parameter("search_term", it) }
            ticker?.let { parameter("ticker", it) }
            majorOnly?.let { parameter("major_only", it) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        val env = try {
            response.body<PagedEnvelope<NewsHeadline>>()
        } catch (e: SerializationException) {
            // Decode failures are rethrown as the library's own SerializationException, with the
            // request path in the message.
            throw UwSerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        // Missing envelope fields fall back: page goes to the requested page, then 0, and limit
        // goes to the requested limit. hasMore is inferred when absent; with limit 20, 20 items
        // give true and 19 give false. A null limit compares against 50.
        return Page(
            env.data,
            env.page ?: page ?: 0,
            env.limit ?: limit,
            env.total,
            env.hasMore ?: (env.data.size >= (limit ?: 50)),
        )
    }

    /**
     * pageSize is sent as the limit on every page request.
     */
    public fun headlinesStream(
        sources: String? = null,
        searchTerm: String? = null,
        ticker: String? = null,
        majorOnly: Boolean? = null,
        pageSize: Int = 50,
    ): Flow<NewsHeadline> =
        streamPagesByPageNumber(pageSize) { page ->
            headlines(
                sources = sources,
                searchTerm = searchTerm,
                ticker = ticker,
                majorOnly = majorOnly,
                limit = pageSize,
                page = page,
            )
        }
}
