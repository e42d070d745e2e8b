package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposureByStrikeAndExpiry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * The constructor is internal, so instances come only from within this module.
 */
public class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    // Loads greek exposure by strike and expiry, checks the response and unwraps its data envelope.
    public suspend fun greekExposureByStrikeExpiry(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekExposureByStrikeAndExpiry> {
        val response =
            ctx.httpClient.get("/api/stock/$ticker/greek-exposure/strike-expiry") {
                // LocalDate.toString gives ISO-8601, for example 2024-03-15.
                parameter("expiry", expiry.toString())
                // The date parameter is omitted entirely when null, so the server picks its own
                // default.
                if (date != null) parameter("date", date.toString())
            }
                .ensureSuccess()
        // Only kotlinx serialization failures are rewrapped, with the request path in the message.
        // Errors from ensureSuccess or the network propagate unchanged.
        return try {
            response.body<DataEnvelope<List<GreekExposureByStrikeAndExpiry>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException(
                "Failed to deserialize response from /api/stock/$ticker/greek-exposure/strike-expiry: ${e.message}",
                e,
            )
        }
    }
}
