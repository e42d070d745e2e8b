package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.GreekFlowTick
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    /** Greek flow ticks for a ticker, optionally limited to one date. */
    suspend fun greekFlow(
        ticker: String,
        date: LocalDate? = null,
    ): List<GreekFlowTick> {
        // The ticker is inserted into the path as given, not URL-encoded here.
        val path = "/api/stock/$ticker/greek-flow"
        val response = ctx.httpClient.get(path) {
            // Without a date the parameter is omitted entirely; LocalDate.toString() gives ISO
            // form, e.g. 2024-03-15.
            if (date != null) parameter("date", date.toString())
        }.ensureSuccess()
        // Decoding failures are rethrown as the client's own exception type, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<GreekFlowTick>>>()
        } catch (e: SerializationException) {
            // Only kotlinx SerializationException is caught here; the thrown type is the client's
            // own class of the same name, so it is fully qualified to avoid clashing with the
            // import.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data field of the envelope is returned.
        return envelope.data
    }
}
