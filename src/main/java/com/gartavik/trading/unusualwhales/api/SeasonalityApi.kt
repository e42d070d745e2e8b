/*
 * Wraps four seasonality GET endpoints, each returning a list taken from the data field of a JSON
 * envelope. Every method builds an HttpRequestBuilder with a relative path and optional query
 * parameters. It executes the request through ctx.httpClient, passes the response through
 * ensureSuccess, then decodes the body. A kotlinx decoding failure is rethrown as the project's
 * own SerializationException, with the request path added to the message. The methods keep no
 * state beyond ctx, so they can be called in any order.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.seasonality.SeasonalityMarketEntry
import com.gartavik.trading.unusualwhales.model.seasonality.SeasonalityMonthly
import com.gartavik.trading.unusualwhales.model.seasonality.SeasonalityPerformer
import com.gartavik.trading.unusualwhales.model.seasonality.SeasonalityYearMonth

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

import kotlinx.serialization.SerializationException

/**
 * Reads only httpClient from the ApiContext and holds no mutable fields of its own.
 */
@Suppress("unused")
class SeasonalityApi(
    private val ctx: ApiContext,
) {
    /** Market-wide seasonality entries. */
    suspend fun market(): List<SeasonalityMarketEntry> {
        val path = "/api/seasonality/market"
        val builder = HttpRequestBuilder()
        builder.url(path)
        builder.method = HttpMethod.Get
        // ensureSuccess runs before decoding, so a response it rejects never reaches body().
        val response = HttpStatement(builder, ctx.httpClient).execute().ensureSuccess()
        try {
            // body() captures the full generic type, so the List element type survives erasure. A
            // JSON null body fails with a NullPointerException or TypeCastException, not the
            // SerializationException wrapped below.
            return response.body<DataEnvelope<List<SeasonalityMarketEntry>>>().data
        } catch (e: SerializationException) {
            // Fully qualified because the imported kotlinx SerializationException has the same
            // simple name. The kotlinx exception is kept as the cause, and the message starts with
            // the path, for example /api/seasonality/market.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }

    /** Top performers for a given month, with optional filters. */
    suspend fun monthPerformers(
        month: Int,
        minYears: Int? = null,
        tickerForSector: String? = null,
        sSp500NasdaqOnly: Boolean? = null,
        minOi: Int? = null,
        limit: Int? = null,
        order: String? = null,
        orderDirection: OrderDirection? = null,
    ): List<SeasonalityPerformer> {
        // month is inserted as its decimal value with no range check here, for example 3 gives
        // /api/seasonality/3/performers.
        val path = "/api/seasonality/${month}/performers"
        val builder = HttpRequestBuilder()
        builder.url(path)
        // Each filter is added only when non-null, so a call with every default sends no query
        // string. Ints and Booleans are sent as their string form, for example min_years=5 or
        // s_p_500_nasdaq_only=true.
        if (minYears != null) builder.parameter("min_years", minYears)
        if (tickerForSector != null) builder.parameter("ticker_for_sector", tickerForSector)
        if (sSp500NasdaqOnly != null) builder.parameter("s_p_500_nasdaq_only", sSp500NasdaqOnly)
        if (minOi != null) builder.parameter("min_oi", minOi)
        if (limit != null) builder.parameter("limit", limit)
        if (order != null) builder.parameter("order", order)
        // Sends the enum's apiValue, not its Kotlin name.
        if (orderDirection != null) builder.parameter("order_direction", orderDirection.apiValue)
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, ctx.httpClient).execute().ensureSuccess()
        try {
            // The envelope's element type differs per endpoint, so the reified type argument must
            // match the endpoint or decoding fails.
            return response.body<DataEnvelope<List<SeasonalityPerformer>>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }

    /** Monthly seasonality breakdown for a ticker. */
    suspend fun monthly(ticker: String): List<SeasonalityMonthly> {
        // ticker goes into the path exactly as given, for example AAPL gives
        // /api/seasonality/AAPL/monthly.
        val path = "/api/seasonality/${ticker}/monthly"
        val builder = HttpRequestBuilder()
        builder.url(path)
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, ctx.httpClient).execute().ensureSuccess()
        try {
            return response.body<DataEnvelope<List<SeasonalityMonthly>>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }

    /** Year/month seasonality for a ticker. */
    suspend fun yearMonth(ticker: String): List<SeasonalityYearMonth> {
        // Same request flow as monthly; only the last path segment and the decoded element type
        // differ.
        val path = "/api/seasonality/${ticker}/year-month"
        val builder = HttpRequestBuilder()
        builder.url(path)
        builder.method = HttpMethod.Get
        val response = HttpStatement(builder, ctx.httpClient).execute().ensureSuccess()
        try {
            return response.body<DataEnvelope<List<SeasonalityYearMonth>>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }
}
