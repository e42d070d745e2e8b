package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.CashFlow
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

public class StocksApi internal constructor(private val ctx: ApiContext) {
    /** Stock cash flows. `GET /api/stock/{ticker}/cash-flows` */
    public suspend fun cashFlows(ticker: String): List<CashFlow> {
        // The ticker is interpolated as is, without URL encoding.
        val path = "/api/stock/$ticker/cash-flows"
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Wraps the kotlinx error in the library's own SerializationException, keeping the request
        // path and the original cause.
        val envelope = try {
            response.body<DataEnvelope<List<CashFlow>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // The response body is wrapped in a DataEnvelope, so only the inner list is returned to
        // callers.
        return envelope.data
    }
}
