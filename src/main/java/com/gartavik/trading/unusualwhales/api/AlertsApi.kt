/*
 * Wraps the alerts endpoints: each call sends a GET through the shared ApiContext client, rejects
 * non-success responses via ensureSuccess, then returns the data field of a DataEnvelope.
 * Deserialization failures are rethrown as the package's own SerializationException, which carries
 * the request path. alertsStream adds cursor paging on top of alerts by passing an entry's
 * tapeTime back as older_than.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.alerts.AlertConfig
import com.gartavik.trading.unusualwhales.model.alerts.AlertEntry
import com.gartavik.trading.unusualwhales.paging.streamByOlderThan
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.SerializationException

class AlertsApi internal constructor(private val ctx: ApiContext) {

    suspend fun alerts(
        limit: Int? = null,
        intradayOnly: Boolean? = null,
        configIds: List<String>? = null,
        tickerSymbols: String? = null,
        notiTypes: List<String>? = null,
        newerThan: String? = null,
        olderThan: String? = null,
    ): List<AlertEntry> {
        val path = "/api/alerts"
        val response = ctx.httpClient.get(path) {
            // A null filter adds no query parameter. A list filter is repeated once per element
            // under a bracketed key, so configIds [a, b] yields config_ids[]=a&config_ids[]=b.
            limit?.let { parameter("limit", it) }
            intradayOnly?.let { parameter("intraday_only", it) }
            configIds?.forEach { parameter("config_ids[]", it) }
            parameter("ticker_symbols", tickerSymbols)
            notiTypes?.forEach { parameter("noti_types[]", it) }
            parameter("newer_than", newerThan)
            parameter("older_than", olderThan)
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<AlertEntry>>>()
        } catch (e: SerializationException) {
            // The rethrow keeps the kotlinx exception as its cause and puts the endpoint path in
            // front of its message.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from " + path + ": " + e.message, e
            )
        }
        return envelope.data
    }

    fun alertsStream(
        intradayOnly: Boolean? = null,
        configIds: List<String>? = null,
        tickerSymbols: String? = null,
        notiTypes: List<String>? = null,
        newerThan: String? = null,
        pageSize: Int = 500,
    ): Flow<AlertEntry> = streamByOlderThan(
        pageSize = pageSize,
        cursorOf = { it.tapeTime.toString() },
    ) { olderThan ->
        alerts(pageSize, intradayOnly, configIds, tickerSymbols, notiTypes, newerThan, olderThan)
    }

    suspend fun configurations(): List<AlertConfig> {
        val path = "/api/alerts/configuration"
        val response = ctx.httpClient.get(path).ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<AlertConfig>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from " + path + ": " + e.message, e
            )
        }
        return envelope.data
    }
}
