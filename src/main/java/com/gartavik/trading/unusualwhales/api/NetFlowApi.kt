/*
 * Fetches the net-flow expiry tide: one GET to a fixed path with optional query filters, a status
 * check through ensureSuccess, then decoding of the body into ExpiryTideEntry.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.ExpirationType
import com.gartavik.trading.unusualwhales.model.enums.Moneyness
import com.gartavik.trading.unusualwhales.model.enums.TideType
import com.gartavik.trading.unusualwhales.model.netflow.ExpiryTideEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class NetFlowApi(private val ctx: ApiContext) {
    /**
     * A null argument adds no query parameter, so calling with all defaults sends the bare path.
     */
    suspend fun expiry(
        date: LocalDate? = null,
        moneynesses: List<Moneyness>? = null,
        tideTypes: List<TideType>? = null,
        expirations: List<ExpirationType>? = null,
    ): ExpiryTideEntry {
        val path = "/api/net-flow/expiry"
        val response = ctx.httpClient.get(path) {
            // LocalDate.toString gives the ISO form, such as 2024-03-15.
            date?.let { parameter("date", it.toString()) }
            // Each list element repeats the bracketed key with its apiValue, so two moneynesses
            // send moneyness[] twice; an empty list adds nothing, the same as null.
            moneynesses?.forEach { parameter("moneyness[]", it.apiValue) }
            tideTypes?.forEach { parameter("tide_type[]", it.apiValue) }
            expirations?.forEach { parameter("expiration[]", it.apiValue) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type, naming the endpoint.
        try {
            // body() takes its target type from the declared return type ExpiryTideEntry.
            return response.body()
        } catch (e: SerializationException) {
            // The original exception is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }
}
