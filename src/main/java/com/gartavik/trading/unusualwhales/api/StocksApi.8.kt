package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.FlowAlert
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerializationException

public class StocksApi(
    private val ctx: ApiContext,
) {
    @Deprecated(
        "This endpoint is deprecated. Use client.optionTrades.flowAlerts(...) instead.",
        ReplaceWith("client.optionTrades.flowAlerts(...)"),
    )
    public suspend fun flowAlerts(
        ticker: String,
        limit: Int? = null,
        isAskSide: Boolean? = null,
        isBidSide: Boolean? = null,
    ): List<FlowAlert> {
        // The ticker is inserted into the path exactly as given, with no trimming or case change,
        // so whatever the caller passes is the path segment sent.
        val path = "/api/stock/$ticker/flow-alerts"
        val response = ctx.httpClient.get(path) {
            // Each filter is added only when non-null, so omitted arguments leave the query
            // parameter out entirely and the server's defaults apply.
            limit?.let { parameter("limit", it) }
            isAskSide?.let { parameter("is_ask_side", it) }
            isBidSide?.let { parameter("is_bid_side", it) }
        }.ensureSuccess()
        // Body decoding failures are rethrown as the library's own SerializationException.
        val envelope = try {
            response.body<DataEnvelope<List<FlowAlert>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data payload is returned; the rest of the envelope is dropped.
        return envelope.data
    }

}
