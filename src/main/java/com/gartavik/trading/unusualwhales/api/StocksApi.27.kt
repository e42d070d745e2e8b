package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.NetPremTick
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {

    // Net premium ticks for a ticker, optionally limited to one date.
    suspend fun netPremTicks(
        ticker: String,
        date: LocalDate? = null,
    ): List<NetPremTick> {
        // The ticker is put into the path as given, without encoding.
        val path = "/api/stock/$ticker/net-prem-ticks"
        val response = ctx.httpClient.get(path) {
            // With a null date, no date parameter is sent.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        return try {
            // Only the data field of the envelope is returned. A body that doesn't match the
            // envelope shape fails here rather than yielding an empty list.
            response.body<DataEnvelope<List<NetPremTick>>>().data
        } catch (e: SerializationException) {
            // Rethrown as the library's own SerializationException, with the path in the message
            // and the kotlinx cause kept, so callers catch one type.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

}
