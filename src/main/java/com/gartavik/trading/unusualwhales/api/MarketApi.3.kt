package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.market.FdaCalendarEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class MarketApi internal constructor(private val ctx: ApiContext) {

    /**
     * FDA drug calendar.
     *
     * All filters are optional; each one that is given is sent as a query parameter.
     * The response is checked for success and the `data` of its envelope is returned.
     */
    suspend fun fdaCalendar(
        announcedDateMin: LocalDate? = null,
        announcedDateMax: LocalDate? = null,
        targetDateMin: String? = null,
        targetDateMax: String? = null,
        drug: String? = null,
        ticker: String? = null,
        limit: Int? = null,
    ): List<FdaCalendarEntry> {
        val path = "/api/market/fda-calendar"
        // The status is checked before the body is read, so error responses never reach
        // deserialization.
        val response = ensureSuccess(
            ctx.httpClient.get(path) {
                // LocalDate.toString() gives ISO-8601 form, e.g. 2024-03-05, so announced dates go
                // out as yyyy-MM-dd.
                announcedDateMin?.let { parameter("announced_date_min", it.toString()) }
                announcedDateMax?.let { parameter("announced_date_max", it.toString()) }
                // Target dates are plain strings and are sent exactly as given, with no format
                // check here.
                targetDateMin?.let { parameter("target_date_min", it) }
                targetDateMax?.let { parameter("target_date_max", it) }
                drug?.let { parameter("drug", it) }
                ticker?.let { parameter("ticker", it) }
                limit?.let { parameter("limit", it) }
            }
        )
        return try {
            val envelope: DataEnvelope<List<FdaCalendarEntry>> = response.body()
            envelope.data
        } catch (e: SerializationException) {
            // Re-thrown as the package's own SerializationException with the path in the message,
            // so callers see which endpoint returned a body that did not match the envelope; the
            // original exception is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

}
