package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.MarketTide
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class MarketApi internal constructor(
    private val ctx: ApiContext,
) {
    /** Get market tide interval data */
    public suspend fun marketTide(
        `date`: LocalDate? = null,
        otmOnly: Boolean? = null,
        interval5m: Boolean? = null,
    ): List<MarketTide> {
        val path = "/api/market/market-tide"
        val httpResponse = ctx.httpClient.prepareGet {
            url(path)
            // Null arguments are left out of the query entirely. A date goes out in ISO form, e.g.
            // 2024-03-15.
            date?.let { parameter("date", it.toString()) }
            otmOnly?.let { parameter("otm_only", it) }
            interval5m?.let { parameter("interval_5m", it) }
        }.execute().ensureSuccess()
        return try {
            val envelope =
                httpResponse.body<DataEnvelope<List<MarketTide>>>()
            envelope.data
        } catch (e: SerializationException) {
            // Translates kotlinx's SerializationException into this package's own exception type,
            // keeping the original as the cause and naming the path. Callers catch one type for
            // malformed bodies.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e)
        }
    }

}
