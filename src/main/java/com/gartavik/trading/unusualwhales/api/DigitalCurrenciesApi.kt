package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.series.FxCryptoSeries
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.SerializationException

/** Unusual Whales: `/api/digital-currencies` resource. */
public class DigitalCurrenciesApi internal constructor(private val ctx: ApiContext) {

    /**
     * Historical FX/crypto series for the given symbol and market, optionally at the given interval.
     */
    public suspend fun history(symbol: String, market: String, interval: String? = null): FxCryptoSeries {
        val path = "/api/digital-currencies/history"
        // ensureSuccess runs before decoding, so error responses surface as HTTP failures instead
        // of deserialization errors.
        val response = ctx.httpClient.get(path) {
            parameter("symbol", symbol)
            parameter("market", market)
            // A null interval omits the query parameter entirely, so the server applies its own
            // default interval rather than receiving an empty value.
            if (interval != null) parameter("interval", interval)
        }.ensureSuccess()
        // Deserialization failures are rethrown as the client's own exception type.
        val envelope = try {
            response.body<DataEnvelope<FxCryptoSeries>>()
        } catch (e: SerializationException) {
            // Fully qualified because the kotlinx SerializationException import shadows the
            // client's exception of the same simple name; the original is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // Callers get only the unwrapped series; any other envelope fields are dropped here.
        return envelope.data
    }

    /**
     * Intraday FX/crypto series for the given symbol and market, optionally at the given interval.
     */
    public suspend fun intraday(symbol: String, market: String, interval: String? = null): FxCryptoSeries {
        val path = "/api/digital-currencies/intraday"
        val response = ctx.httpClient.get(path) {
            parameter("symbol", symbol)
            parameter("market", market)
            // Same parameter rules as history: symbol and market always sent, interval only when
            // non-null.
            if (interval != null) parameter("interval", interval)
        }.ensureSuccess()
        // Deserialization failures are rethrown as the client's own exception type.
        val envelope = try {
            response.body<DataEnvelope<FxCryptoSeries>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }
}
