package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.IvTermStructureEntry
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import kotlinx.datetime.LocalDate

/**
 * Built only inside the module, which supplies the shared ApiContext.
 */
public class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    private suspend inline fun <reified T> get(
        path: String,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val response = ctx.httpClient.prepareRequest {
            url(path)
            block()
            // Method is set after block() runs, so every call here is a GET even if a caller's
            // block sets another method.
            method = HttpMethod.Get
        }.execute().ensureSuccess()
        try {
            return response.body<T>()
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * IV term structure (stock volatility/term-structure)
     */
    public suspend fun volatilityTermStructure(
        ticker: String,
        date: LocalDate? = null,
    ): List<IvTermStructureEntry> =
        get<DataEnvelope<List<IvTermStructureEntry>>>("/api/stock/${ticker}/volatility/term-structure") {
            // The date query parameter is sent only when a date is given; LocalDate.toString()
            // yields ISO form such as 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.data
}
