package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.TechIndicatorInterval
import com.gartavik.trading.unusualwhales.model.enums.TechSeriesType
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * Constructor is internal, so instances come from within this module.
 */
public class StocksApi internal constructor(private val ctx: ApiContext) {
    /**
     * Get technical indicator data for a specific stock.
     *
     * @param ticker Stock ticker symbol (e.g. AAPL)
     * @param function Technical indicator function name
     * @param interval Data interval
     * @param timePeriod Number of data points used for calculation
     * @param seriesType Price type to calculate indicator on
     * @param month The specified month.
     */
    public suspend fun technicalIndicator(
        ticker: String,
        function: String,
        interval: TechIndicatorInterval? = null,
        timePeriod: Int? = null,
        seriesType: TechSeriesType? = null,
        month: String? = null,
    ): JsonElement {
        // ticker and function go into the path as given, with no encoding, so a value containing
        // "/" or "?" changes the requested route.
        val _path = "/api/stock/$ticker/technical-indicator/$function"
        val _response = ctx.httpClient.get {
            url(_path)
            // Optional filters are sent only when non-null; a null argument leaves the parameter
            // off so the server default applies.
            interval?.let { parameter("interval", it.apiValue) }
            timePeriod?.let { parameter("time_period", it) }
            seriesType?.let { parameter("series_type", it.apiValue) }
            month?.let { parameter("month", it) }
        }.ensureSuccess()
        // Only the envelope's data field is returned; a body that doesn't decode as that envelope
        // is rethrown as the library's SerializationException with the path in its message.
        return try {
            _response.body<DataEnvelope<JsonElement>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $_path: ${e.message}", e,
            )
        }
    }

}
