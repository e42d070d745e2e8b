package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.SpotGreekExposure
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException
import kotlin.ReplaceWith

public class StocksApi internal constructor(private val ctx: ApiContext) {
    public fun spotExposuresByStrikeStream(
        ticker: String,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        pageSize: Int = 500,
    ): Flow<SpotGreekExposure> = streamPagesByPageNumber(pageSize) { page ->
        spotExposuresByStrike(ticker, date, minStrike, maxStrike, pageSize, page)
    }

    /**
     * @deprecated Single-expiry path-param endpoint is deprecated. Use spotExposuresByExpiryStrike(expirations = listOf(expiry), ...)
     */
    @Deprecated(
        message = "Single-expiry path-param endpoint is deprecated. Use " +
            "spotExposuresByExpiryStrike(expirations = listOf(expiry), ...)",
        replaceWith = ReplaceWith(
            "spotExposuresByExpiryStrike(ticker, expirations = listOf(expiry), date = date, " +
                "minStrike = minStrike, maxStrike = maxStrike)",
        ),
    )
    public suspend fun spotExposuresAtExpiryStrike(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
    ): List<SpotGreekExposure> {
        // The expiry is interpolated through LocalDate.toString(), which yields ISO form such as
        // 2024-03-15, and the ticker is inserted into the path as given.
        val path = "/api/stock/$ticker/spot-exposures/$expiry/strike"
        val response = ctx.httpClient.get(path) {
            // Optional filters are sent only when non-null, so omitted arguments add no query
            // parameters at all.
            date?.let { parameter("date", it.toString()) }
            minStrike?.let { parameter("min_strike", it) }
            maxStrike?.let { parameter("max_strike", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type.
        val envelope = try {
            response.body<DataEnvelope<List<SpotGreekExposure>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the kotlinx SerializationException is
            // imported under the same simple name; the original is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data payload is returned; the rest of the envelope is dropped.
        return envelope.data
    }
}
