package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.CandleSize
import com.gartavik.trading.unusualwhales.model.stocks.OhlcCandle
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/**
 * Construction is internal, so callers get this API only through the library, which supplies the
 * shared ApiContext and its HTTP client.
 */
class StocksApi internal constructor(private val ctx: ApiContext) {

    /**
     * OHLC candles for [ticker].
     * `GET /api/stock/{ticker}/ohlc/{candle_size}`
     */
    suspend fun ohlc(
        ticker: String,
        candleSize: CandleSize,
        timeframe: String? = null,
        date: LocalDate? = null,
        endDate: LocalDate? = null,
        limit: Int? = null,
    ): List<OhlcCandle> {
        // The ticker is placed in the path as given, without encoding.
        val path = "/api/stock/$ticker/ohlc/${candleSize.apiValue}"
        val response = ctx.httpClient
            .get(path) {
                // Null arguments add no query parameter, so the server applies its own defaults.
                timeframe?.let { parameter("timeframe", it) }
                // Dates go out as kotlinx ISO text, e.g. 2024-03-15.
                date?.let { parameter("date", it.toString()) }
                endDate?.let { parameter("end_date", it.toString()) }
                limit?.let { parameter("limit", it) }
            }
            .ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<List<OhlcCandle>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data list is returned; other envelope fields are dropped.
        return envelope.data
    }
}
