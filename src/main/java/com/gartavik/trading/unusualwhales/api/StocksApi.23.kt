package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.InsiderStatistics
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException
import com.gartavik.trading.unusualwhales.SerializationException as UwSerializationException

public class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    /** Aggregated totals of insider buy & sell transactions for a ticker. */
    public suspend fun insiderBuySells(ticker: String): List<InsiderStatistics> {
        // The ticker is inserted into the path as given.
        val path = "/api/stock/$ticker/insider-buy-sells"
        // Non-success statuses are rejected before decoding, so a body is never parsed as data
        // unless the request succeeded.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Decoding failures are rethrown with the request path attached.
        val envelope = try {
            // The response envelope wraps the payload under "data", so only that list is returned;
            // an empty list passes through unchanged.
            response.body<DataEnvelope<List<InsiderStatistics>>>()
        } catch (e: SerializationException) {
            throw UwSerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        return envelope.data
    }
}
