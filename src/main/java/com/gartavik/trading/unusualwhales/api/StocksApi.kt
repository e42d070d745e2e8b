package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.Sector
import io.ktor.client.call.body
import io.ktor.client.request.get

class StocksApi(private val ctx: ApiContext) {

    // Requests the ticker list for one sector and unwraps the data envelope.
    suspend fun tickersInSector(sector: Sector): List<String> {
        val path = "/api/stock/${sector.apiValue}/tickers"
        val response = ctx.httpClient.get(path)
            .ensureSuccess()
        return try {
            // The body is read only after ensureSuccess, so a non-success status surfaces from
            // that check rather than as a parse failure on an error body.
            response.body<DataEnvelope<List<String>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            // The library's exception is rewrapped with the request path, keeping the cause, so
            // callers see one exception type naming the failing endpoint.
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

}
