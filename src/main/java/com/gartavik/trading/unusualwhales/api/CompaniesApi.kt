/*
 * Wraps the companies endpoints of an HTTP API. Each method builds a request path, issues a GET
 * through the shared client held by the ApiContext, and passes the response through ensureSuccess
 * before decoding it. Each decoded body is an envelope type whose data field is unwrapped, either
 * directly or one level further down to a list. A kotlinx serialization failure during decoding is
 * rethrown as the package's own SerializationException, carrying the request path and the original
 * cause. The class holds no state besides the context, so its calls can be made in any order.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.companies.CompanyProfile
import com.gartavik.trading.unusualwhales.model.companies.DividendEvent
import com.gartavik.trading.unusualwhales.model.companies.EarningsEstimate
import com.gartavik.trading.unusualwhales.model.companies.Listing
import com.gartavik.trading.unusualwhales.model.companies.StockSplitEvent
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Companies endpoints: corporate actions (listings, dividends, earnings, splits),
 * fundamentals (profile) and transcripts.
 */
class CompaniesApi internal constructor(private val ctx: ApiContext) {

    /**
     * Get listing data for all tickers.
     *
     * @param status Optional status filter (passed directly to the API).
     * @param date Optional date in YYYY-MM-DD format.
     */
    suspend fun listings(
        status: String? = null,
        date: LocalDate? = null
    ): List<Listing> {
        // The path is kept in a local so the same string is used for the request and for any
        // decoding error message.
        val path = "/api/companies/listings"
        val response = ctx.httpClient.get(path) {
            // The status filter is added to the query only when it is non-null; otherwise it is
            // left out of the query entirely.
            status?.let { parameter("status", it) }
            // LocalDate.toString yields the ISO year-month-day form, which the API expects.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Only decoding sits inside the try, so errors from the request or from ensureSuccess
        // propagate unchanged.
        return try {
            // The listings sit two levels down, inside data.listings.
            response.body<ListingsEnvelope>().data.listings
        } catch (e: kotlinx.serialization.SerializationException) {
            // The simple name refers to the imported package exception, so the kotlinx type is
            // caught by its full name, and the original is kept as the cause.
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Get company profile.
     */
    suspend fun profile(ticker: String): CompanyProfile {
        // The ticker is inserted into the path exactly as given.
        val path = "/api/companies/$ticker/profile"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            // The generic envelope's data is the profile itself, unlike the list endpoints, which
            // need one more field access.
            response.body<DataEnvelope<CompanyProfile>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Get dividends for a ticker.
     */
    suspend fun dividends(ticker: String): List<DividendEvent> {
        val path = "/api/companies/$ticker/dividends"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<DividendsEnvelope>().data.dividends
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Get earnings estimates for a ticker.
     */
    suspend fun earningsEstimates(ticker: String): List<EarningsEstimate> {
        val path = "/api/companies/$ticker/earnings-estimates"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<EarningsEstimatesEnvelope>().data.estimates
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Get stock splits for a ticker.
     */
    suspend fun splits(ticker: String): List<StockSplitEvent> {
        val path = "/api/companies/$ticker/splits"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            response.body<SplitsEnvelope>().data.splits
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Get earnings call transcripts for a ticker in a given quarter.
     */
    suspend fun transcripts(ticker: String, quarter: String): TranscriptResponse {
        // Both ticker and quarter become path segments exactly as passed.
        val path = "/api/companies/$ticker/transcripts/$quarter"
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            // The whole data object is returned as the TranscriptResponse.
            response.body<TranscriptEnvelope>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

}
