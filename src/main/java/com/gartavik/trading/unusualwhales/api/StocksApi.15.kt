package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposureByStrike
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import io.ktor.util.reflect.TypeInfo
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class StocksApi(
    private val ctx: ApiContext,
) {
    /**
     * Greek exposure for [ticker] grouped by strike, optionally limited to one [date].
     */
    public suspend fun greekExposureByStrike(ticker: String, date: LocalDate? = null): List<GreekExposureByStrike> {
        val client: HttpClient = ctx.httpClient
        val path = "/api/stock/$ticker/greek-exposure/strike"
        val builder = HttpRequestBuilder()
        builder.url(path)
        // Omitted entirely when date is null, so the server applies its own default rather than
        // receiving an empty value.
        date?.let { builder.parameter("date", it.toString()) }
        builder.method = HttpMethod.Get
        // Non-success statuses are handled by ensureSuccess before any decoding, so the body is
        // only read from successful responses.
        val response = HttpStatement(builder, client).execute().ensureSuccess()
        // Only kotlinx SerializationException is rewrapped into the library's own
        // SerializationException with the request path; other decoding or I/O failures propagate
        // unchanged.
        val envelope = try {
            // The full generic type is optional for the body decoder; fall back to the raw class.
            val type: KType? = try {
                typeOf<DataEnvelope<List<GreekExposureByStrike>>>()
            } catch (e: Throwable) {
                null
            }
            @Suppress("UNCHECKED_CAST")
            response.call.bodyNullable(TypeInfo(DataEnvelope::class, type)) as DataEnvelope<List<GreekExposureByStrike>>
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the unwrapped list; the envelope itself is discarded.
        return envelope.data
    }

}
