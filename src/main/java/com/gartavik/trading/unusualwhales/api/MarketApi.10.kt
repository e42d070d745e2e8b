package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.MarketTide
import com.gartavik.trading.unusualwhales.model.enums.Sector
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/**
 * Every call unwraps the response's data envelope.
 */
class MarketApi(private val ctx: ApiContext) {
    companion object {
        private const val BASE = "/api/market"
    }

    /**
     * The date query parameter is sent only when a date is given; null omits it.
     */
    suspend fun sectorTide(sector: Sector, date: LocalDate? = null): List<MarketTide> =
        get("$BASE/${sector.apiValue}/sector-tide") { date?.let { parameter("date", it.toString()) } }

    // Sends a GET to the path, checks the status and returns the envelope's data.
    private suspend inline fun <reified T> get(path: String, block: HttpRequestBuilder.() -> Unit = {}): T {
        // ensureSuccess runs before decoding, so an error status never reaches the envelope
        // parsing.
        val response = ctx.httpClient.get {
            url(path)
            block()
        }.ensureSuccess()
        try {
            return response.body<DataEnvelope<T>>().data
        } catch (e: SerializationException) {
            // Only kotlinx SerializationException is wrapped; other body errors propagate
            // unchanged. The message names the request path so decode failures can be traced to an
            // endpoint.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

}
