package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.OiChange
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class MarketApi(private val ctx: ApiContext) {
    /**
     * Returns open interest changes for the given date.
     * @param date Trading date (yyyy-mm-dd).
     * @param limit Maximum number of results to return.
     * @param order Sort order: [OrderDirection.ASC] or [OrderDirection.DESC].
     */
    suspend fun oiChange(
        date: LocalDate? = null,
        limit: Int? = null,
        order: OrderDirection? = null,
    ): List<OiChange> {
        val response = ctx.httpClient.get(PATH_OI_CHANGE) {
            // Ktor's parameter() skips null values, so each filter left null is simply absent from
            // the query string and the server's default applies.
            parameter("date", date?.toString())
            parameter("limit", limit)
            // Sends the enum's apiValue rather than its Kotlin name, which may differ in case or
            // spelling.
            parameter("order", order?.apiValue)
        }.ensureSuccess()
        // Only decoding failures are rethrown as the library's own serialization error
        val envelope = try {
            response.body<DataEnvelope<List<OiChange>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is required because the kotlinx SerializationException
            // import shadows the library's exception of the same simple name.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $PATH_OI_CHANGE: ${e.message}",
                e,
            )
        }
        // Only the data payload of the envelope is returned to callers.
        return envelope.data
    }

    internal companion object {
        const val PATH_OI_CHANGE = "/api/market/oi-change"
    }
}
