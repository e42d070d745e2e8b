package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.OptionType
import com.gartavik.trading.unusualwhales.model.stocks.OptionContractDetail
import com.gartavik.trading.unusualwhales.paging.Page
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

public class StocksApi(
    private val ctx: ApiContext,
) {
    /** GET /api/stock/{ticker}/option-contracts, paged by page number. */
    public suspend fun optionContracts(
        ticker: String,
        expiry: LocalDate? = null,
        optionType: OptionType? = null,
        volGreaterOi: Boolean? = null,
        excludeZeroVolChains: Boolean? = null,
        excludeZeroDte: Boolean? = null,
        excludeZeroOiChains: Boolean? = null,
        maybeOtmOnly: Boolean? = null,
        optionSymbols: List<String>? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<OptionContractDetail> {
        val path = "/api/stock/$ticker/option-contracts"
        val response = ctx.httpClient.get(path) {
            // Null arguments add no query parameter, so the server's defaults apply.
            expiry?.let { parameter("expiry", it.toString()) }
            optionType?.let { parameter("option_type", it.apiValue) }
            volGreaterOi?.let { parameter("vol_greater_oi", it) }
            excludeZeroVolChains?.let { parameter("exclude_zero_vol_chains", it) }
            excludeZeroDte?.let { parameter("exclude_zero_dte", it) }
            excludeZeroOiChains?.let { parameter("exclude_zero_oi_chains", it) }
            maybeOtmOnly?.let { parameter("maybe_otm_only", it) }
            // Each symbol is sent as a separate repeated option_symbol[] parameter; an empty list
            // adds none.
            optionSymbols?.forEach { parameter("option_symbol[]", it) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        val env: PagedEnvelope<OptionContractDetail> = try {
            response.body()
        } catch (e: SerializationException) {
            // Serialization failures are rethrown as the library's own SerializationException,
            // with the request path in the message and the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Page number falls back from the server's value to the requested one, then to 0 when
        // neither is known.
        val effectivePage = env.page ?: page ?: 0
        val effectiveLimit = env.limit ?: limit
        // Without an explicit hasMore flag, a full page is taken to mean more pages follow.
        val effectiveSize = limit ?: 500
        // With no hasMore flag from the server, a page at least as long as the requested limit (or
        // 500 when none was given) counts as full, so more pages are assumed; a short page ends
        // paging.
        val haveMore = env.hasMore ?: (env.data.size >= effectiveSize)
        return Page(env.data, effectivePage, effectiveLimit, env.total, haveMore)
    }
}
