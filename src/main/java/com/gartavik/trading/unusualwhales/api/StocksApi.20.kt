package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.Delta
import com.gartavik.trading.unusualwhales.model.stocks.RiskReversalSkew
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {

    public suspend fun historicalRiskReversalSkew(
        ticker: String,
        expiry: LocalDate,
        delta: Delta,
        date: LocalDate? = null,
        timeframe: String? = null,
    ): List<RiskReversalSkew> {
        val response =
            ctx.httpClient.get("/api/stock/${ticker}/historical-risk-reversal-skew") {
                // LocalDate.toString() gives ISO-8601 form, e.g. 2024-01-19.
                parameter("expiry", expiry.toString())
                parameter("delta", delta.apiValue)
                // Optional filters are left out of the query entirely when null rather than sent
                // empty.
                if (date != null) parameter("date", date.toString())
                if (timeframe != null) parameter("timeframe", timeframe)
            }
        // Non-success responses are handled before any body decoding is tried.
        val checked = response.ensureSuccess()
        try {
            // Two SerializationException types meet here: the library one is caught and rethrown
            // as the package's own, with the endpoint path in the message, so callers see one
            // exception type for malformed bodies.
            return checked.body<DataEnvelope<List<RiskReversalSkew>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from /api/stock/${ticker}/historical-risk-reversal-skew: ${e.message}", e)
        }
    }
}
