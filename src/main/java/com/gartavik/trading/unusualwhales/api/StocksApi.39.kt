package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.SpotGexPerMinute
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi(private val ctx: ApiContext) {

    /**
     * Retrieve spot GEX exposures per minute for a ticker. If [date] is provided,
     * it's passed as a query parameter.
     */
    suspend fun spotExposures(
        ticker: String,
        date: LocalDate? = null,
    ): List<SpotGexPerMinute> {
        val path = "/api/stock/$ticker/spot-exposures"
        // The ticker is interpolated into the path unencoded, so a value containing "/" or "?"
        // changes the request target; the path is relative, so the client's base URL supplies the
        // host.
        val response: HttpResponse = ctx.httpClient.get(path) {
            // A null date sends no date parameter at all; LocalDate.toString gives ISO form, e.g.
            // 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }
        val checked = ensureSuccess(response)
        // Only deserialization failures are wrapped; request and status errors propagate as they are.
        val envelope = try {
            checked.body<DataEnvelope<List<SpotGexPerMinute>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the data list; the envelope wrapper is discarded.
        return envelope.data
    }

}
