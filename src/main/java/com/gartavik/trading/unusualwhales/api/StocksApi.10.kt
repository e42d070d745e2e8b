package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.FlowFilter
import com.gartavik.trading.unusualwhales.model.stocks.FlowPerStrike
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    // Fetches flow-per-strike intraday data for a ticker, optionally narrowed by date and filter.
    suspend fun flowPerStrikeIntraday(
        ticker: String,
        date: LocalDate? = null,
        filter: FlowFilter? = null,
    ): List<FlowPerStrike> {
        // The ticker is placed into the path as given, with no encoding or validation.
        val path = "/api/stock/$ticker/flow-per-strike-intraday"
        val response = ctx.httpClient.get(path) {
            // Null date or filter sends no parameter at all.
            if (date != null) parameter("date", date.toString())
            if (filter != null) parameter("filter", filter.apiValue)
        }.ensureSuccess()
        // The kotlinx SerializationException is rethrown as the package's own
        // SerializationException, keeping the path and the cause, so callers only handle the
        // library's exception type.
        val envelope: DataEnvelope<List<FlowPerStrike>> = try {
            response.body()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data field of the envelope is returned; any other envelope fields are dropped.
        return envelope.data
    }
}
