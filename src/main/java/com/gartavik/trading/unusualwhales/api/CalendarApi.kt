package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.calendar.UpcomingIpo
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

/**
 * Endpoint family: `/api/calendar`. This client currently exposes the IPO calendar.
 */
class CalendarApi internal constructor(
    private val ctx: ApiContext,
) {
    /**
     * `GET /api/calendar/ipo` — upcoming initial public offering events.
     *
     * No query parameters are sent.
     */
    suspend fun ipo(): List<UpcomingIpo> {
        val path = "/api/calendar/ipo"
        // Non-success statuses are rejected before decoding, so the body is only parsed for
        // successful responses.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Decoding errors surface as the client's own SerializationException carrying the path,
        // keeping callers on the sealed exception hierarchy.
        val envelope: IpoCalendarEnvelope = try {
            response.body()
        } catch (e: SerializationException) {
            // Wrap decoding failures in the client's own exception type
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // The payload nests the list under data.ipos, so the envelope is unwrapped here and only
        // the inner list is returned.
        return envelope.data.ipos
    }
}
