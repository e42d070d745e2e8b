package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.model.SpotGreekExposure
import com.gartavik.trading.unusualwhales.paging.Page
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Each call issues one request through the shared ApiContext client.
 */
class StocksApi(private val ctx: ApiContext) {
    /**
     * Returns spot gamma, vanna, and charm options exposures grouped by expiry and strike price for a ticker.
     *
     * @param  ticker Ticker, Index, or ETF
     * @param  expirations Expiration dates; each one is sent as a separate `expirations[]` parameter.
     * @param  date Trading day.
     * @param  limit Results to return.
     * @param  page Page offset.
     * @param  minStrike Minimum strike price.
     * @param  maxStrike Maximum strike price.
     * @param  minDte Minimum days to expiry.
     * @param  maxDte Maximum days to expiry.
     */
    suspend fun spotExposuresByExpiryStrike(
        ticker: String,
        expirations: List<LocalDate>,
        date: LocalDate? = null,
        limit: Int? = null,
        page: Int? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        minDte: Int? = null,
        maxDte: Int? = null,
    ): Page<SpotGreekExposure> = ctx.httpClient.getPaged<SpotGreekExposure>("/api/stock/$ticker/spot-exposures/expiry-strike", limit, page) {
        // Each expiry becomes its own repeated expirations[] parameter, in list order; an empty
        // list sends none. LocalDate.toString gives ISO form, e.g. 2024-03-15.
        expirations.forEach { parameter("expirations[]", it.toString()) }
        date?.let { parameter("date", it.toString()) }
        // limit and page are passed to getPaged and also set here as query parameters; null leaves
        // them out of the request.
        limit?.let { parameter("limit", it) }
        page?.let { parameter("page", it) }
        // Strikes are strings and are sent exactly as given, with no parsing or range check.
        minStrike?.let { parameter("min_strike", it) }
        maxStrike?.let { parameter("max_strike", it) }
        minDte?.let { parameter("min_dte", it) }
        maxDte?.let { parameter("max_dte", it) }
    }
}
