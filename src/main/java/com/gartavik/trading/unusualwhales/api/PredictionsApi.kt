/*
 * Wraps prediction-market endpoints as suspend functions. Each one sends a single GET through the
 * HTTP client in ApiContext, passes the response through ensureSuccess and decodes the body into
 * an untyped JsonElement. Decoding failures from kotlinx.serialization are rethrown as the
 * package's own SerializationException, with the request path in the message. unusualStream builds
 * on unusual and turns offset paging into a cold Flow of pages. The class holds no state besides
 * ctx, so its methods can be called in any order.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

/**
 * Every method reads ctx.httpClient at call time, so whatever configuration that client carries
 * applies to all requests made here.
 */
class PredictionsApi(private val ctx: ApiContext) {
    suspend fun insiders(): JsonElement {
        val path = "/api/predictions/insiders"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            // The fully qualified name is required because the imported kotlinx
            // SerializationException shadows the package's class of the same simple name. The
            // original exception is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun market(assetId: String): JsonElement {
        // assetId becomes a path segment as given, so "abc" yields /api/predictions/market/abc.
        val path = "/api/predictions/market/$assetId"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun liquidity(assetId: String): JsonElement {
        // liquidity and positions reuse the market path for the same assetId and add one more
        // segment.
        val path = "/api/predictions/market/$assetId/liquidity"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun positions(assetId: String): JsonElement {
        val path = "/api/predictions/market/$assetId/positions"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun searchUsers(q: String): JsonElement {
        val path = "/api/predictions/search-users"
        val response = ctx.httpClient.get(path) {
            // q travels as a query parameter, so Ktor URL-encodes it rather than placing it in the
            // path.
            parameter("q", q)
        }.ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun smartMoney(
        categories: String? = null,
        minPrice: Double? = null,
        maxPrice: Double? = null,
    ): JsonElement {
        val path = "/api/predictions/smart-money"
        val response = ctx.httpClient.get(path) {
            // Each filter is added only when non-null, so smartMoney() with no arguments requests
            // the bare path. Doubles are written in their toString form, so 0.25 gives
            // min_price=0.25.
            if (categories != null) {
                parameter("categories", categories)
            }
            if (minPrice != null) {
                parameter("min_price", minPrice)
            }
            if (maxPrice != null) {
                parameter("max_price", maxPrice)
            }
        }.ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun unusual(
        categories: String? = null,
        limit: Int? = null,
        offset: Int? = null,
    ): JsonElement {
        val path = "/api/predictions/unusual"
        val response = ctx.httpClient.get(path) {
            if (categories != null) {
                parameter("categories", categories)
            }
            // limit and offset are the two values unusualStream sets on every page request.
            if (limit != null) {
                parameter("limit", limit)
            }
            if (offset != null) {
                parameter("offset", offset)
            }
        }.ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    // Pages through unusual(); stops on a non-array page or a page shorter than pageSize.
    fun unusualStream(categories: String? = null, pageSize: Int = 50): Flow<JsonElement> = flow {
        // The paging state lives inside the flow builder, so each new collection starts again from
        // offset 0.
        var offset = 0
        while (true) {
            // Cancellation is checked before every request, so a cancelled collector stops before
            // another page is fetched.
            currentCoroutineContext().ensureActive()
            val items = unusual(categories, limit = pageSize, offset = offset)
            // The page is emitted before the stop checks, so the final short page and any
            // non-array response still reach the collector.
            emit(items)
            val size = (items as? JsonArray)?.size ?: return@flow
            // With pageSize 50, pages of 50, 50 and 12 items are fetched at offsets 0, 50 and 100,
            // and the 12-item page ends the flow. If the total is an exact multiple of pageSize,
            // one more page shorter than pageSize, such as an empty array, is needed to stop.
            if (size < pageSize) {
                return@flow
            }
            offset += pageSize
        }
    }

    suspend fun user(userId: String): JsonElement {
        // userId forms the final path segment, so user 42 maps to /api/predictions/user/42.
        val path = "/api/predictions/user/$userId"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    suspend fun whales(): JsonElement {
        val path = "/api/predictions/whales"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<JsonElement>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }
}
