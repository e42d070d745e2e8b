package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.InsiderStatistics
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class MarketApi(private val ctx: ApiContext) {

    /** Market-wide aggregate insider buy/sell statistics. */
    suspend fun insiderBuySells(limit: Int? = null): List<InsiderStatistics> {
        val path = "/api/market/insider-buy-sells"
        val response = ctx.httpClient.get(path) {
            // A null limit sends no `limit` parameter at all, so the server's default applies.
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        return try {
            // The body is wrapped in a `data` field, so only that list is returned and the
            // envelope is discarded.
            response.body<DataEnvelope<List<InsiderStatistics>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            // kotlinx decoding errors are rethrown as the library's own SerializationException,
            // keeping the cause and naming the path.
            throw SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

}
