package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposure
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class StocksApi internal constructor(
    private val ctx: ApiContext,
) {

    // Fetches a stock's greek exposure, optionally filtered by date and timeframe.
    public suspend fun greekExposure(
        ticker: String,
        date: LocalDate? = null,
        timeframe: String? = null,
    ): List<GreekExposure> {
        // The ticker is put into the path as given, without encoding.
        val path = "/api/stock/$ticker/greek-exposure"
        val response = ctx.httpClient.get(path) {
            // Null filters add no query parameter; the date goes out as ISO text, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
            timeframe?.let { parameter("timeframe", it) }
        }
        // Runs before decoding so that an error body is never parsed as an envelope.
        val checked = ensureSuccess(response)
        val envelope: DataEnvelope<List<GreekExposure>> = try {
            checked.body()
        } catch (e: SerializationException) {
            // Rewraps the kotlinx SerializationException in the library's own exception of the
            // same simple name, fully qualified to avoid the import clash, so callers see one type
            // with the path.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        return envelope.data
    }
}
