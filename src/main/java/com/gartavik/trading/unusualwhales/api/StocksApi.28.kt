package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.NopeTick
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi(
    private val ctx: ApiContext,
) {
    /**
     * NOPE ticks for a ticker.
     * [date], when given, is sent as the `date` query parameter.
     */
    suspend fun nope(ticker: String, date: LocalDate? = null): List<NopeTick> {
        // The ticker is inserted into the path as given, without encoding.
        val path = "/api/stock/$ticker/nope"
        val response = ctx.httpClient.get(path) {
            // Without a date no query parameter is sent at all. With one, LocalDate.toString()
            // gives ISO-8601 form, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the client's own exception type, naming the path.
        return try {
            response.body<DataEnvelope<List<NopeTick>>>().data
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the imported kotlinx
            // SerializationException shadows the client's class of the same name.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }
}
