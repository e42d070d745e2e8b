/*
 * Fetches one macroeconomic indicator series over HTTP. The indicator name goes into the request
 * path, optional query parameters are added, and `ensureSuccess` checks the status before the body
 * is decoded. The result is read from a data envelope and only the inner series is returned.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.series.MacroSeries

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import kotlinx.serialization.SerializationException as KxSerializationException

/** `/api/economy` — macro indicators. */
public class EconomyApi internal constructor(private val ctx: ApiContext) {

    public suspend fun indicator(
        indicator: String,
        interval: String? = null,
        maturity: String? = null,
    ): MacroSeries {
        val path = "/api/economy/$indicator"
        val response = ctx.httpClient.get(path) {
            // A null interval or maturity is left out of the query entirely rather than sent
            // empty.
            interval?.let { parameter("interval", it) }
            maturity?.let { parameter("maturity", it) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<MacroSeries>>()
        } catch (e: KxSerializationException) {
            // The kotlinx error is rethrown as the library's own exception, carrying the request
            // path and keeping the original as its cause.
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        return envelope.data
    }
}
