package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.OptionType
import com.gartavik.trading.unusualwhales.model.stocks.OptionContractDetail
import com.gartavik.trading.unusualwhales.model.stocks.OptionPriceLevel
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/** Per-ticker stock endpoints under /api/stock/... */
public class StocksApi internal constructor(
    private val ctx: ApiContext,
) {
    /**
     * Streaming helper: walks all pages of [optionContracts] lazily, emitting
     * one [OptionContractDetail] at a time.
     */
    public fun optionContractsStream(
        ticker: String,
        expiry: LocalDate? = null,
        optionType: OptionType? = null,
        volGreaterOi: Boolean? = null,
        excludeZeroVolChains: Boolean? = null,
        excludeZeroDte: Boolean? = null,
        excludeZeroOiChains: Boolean? = null,
        maybeOtmOnly: Boolean? = null,
        optionSymbols: List<String>? = null,
        pageSize: Int = 500,
    ): Flow<OptionContractDetail> = streamPagesByPageNumber(pageSize) { page ->
        optionContracts(
            ticker,
            expiry,
            optionType,
            volGreaterOi,
            excludeZeroVolChains,
            excludeZeroDte,
            excludeZeroOiChains,
            maybeOtmOnly,
            optionSymbols,
            pageSize,
            page,
        )
    }

    /** Fetches the option-derived stock price levels for [ticker], optionally for a given [date]. */
    public suspend fun optionStockPriceLevels(
        ticker: String,
        date: LocalDate? = null,
    ): List<OptionPriceLevel> {
        // Ticker is interpolated into the path as given, with no encoding or validation.
        val path = "/api/stock/$ticker/option/stock-price-levels"
        // ensureSuccess runs before the body is read, so an error status surfaces as its failure
        // instead of as a decode error on an error payload.
        val resp: HttpResponse = ctx.httpClient.get {
            url(path)
            // Without a date no query parameter is sent at all; LocalDate.toString gives ISO form,
            // e.g. 2024-03-15.
            if (date != null) parameter("date", date.toString())
        }.run { ensureSuccess() }
        return try {
            // The list is unwrapped from the data field of the envelope.
            resp.body<DataEnvelope<List<OptionPriceLevel>>>().data
        } catch (e: SerializationException) {
            // Library SerializationException is wrapped in the package's own type so callers catch
            // one exception class; the message keeps the request path and the cause is chained.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }

}
