/*
 * Exposes the ETF endpoints as suspend functions over the shared HTTP client held in ApiContext.
 * Each method builds a path from the ticker and hands it to getEnvelope, whose result type is
 * inferred from the method's declared return type. That lets the same helper yield lists or single
 * objects, and only inOutflow adds query parameters.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.etfs.EtfExposureEntry
import com.gartavik.trading.unusualwhales.model.etfs.EtfHolding
import com.gartavik.trading.unusualwhales.model.etfs.EtfInOutflow
import com.gartavik.trading.unusualwhales.model.etfs.EtfInfo
import com.gartavik.trading.unusualwhales.model.etfs.EtfWeights

import io.ktor.client.request.parameter

import kotlinx.datetime.LocalDate

/**
 * ETF endpoints: exposure, holdings, inflow/outflow, info and weights.
 * Each call unwraps the `data` field of the response envelope.
 */
public class EtfsApi(private val ctx: ApiContext) {

    public suspend fun exposure(ticker: String): List<EtfExposureEntry> =
        ctx.httpClient.getEnvelope("/api/etfs/$ticker/exposure")

    public suspend fun holdings(ticker: String): List<EtfHolding> =
        ctx.httpClient.getEnvelope("/api/etfs/$ticker/holdings")

    /** Dates are sent as query parameters only when given. */
    public suspend fun inOutflow(
        ticker: String,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
    ): List<EtfInOutflow> =
        ctx.httpClient.getEnvelope("/api/etfs/$ticker/in-outflow") {
            // LocalDate.toString gives the ISO-8601 yyyy-MM-dd form, and either bound may be sent
            // without the other.
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
        }

    /**
     * Unlike the list endpoints above, info and weights decode a single object.
     */
    public suspend fun info(ticker: String): EtfInfo =
        ctx.httpClient.getEnvelope("/api/etfs/$ticker/info")

    public suspend fun weights(ticker: String): EtfWeights =
        ctx.httpClient.getEnvelope("/api/etfs/$ticker/weights")
}
