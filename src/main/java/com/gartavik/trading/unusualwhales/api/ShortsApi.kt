/*
 * Wraps the short-data HTTP endpoints. Every method sends one GET through getEnvelope on the
 * shared ctx.httpClient and decodes the response into the requested model type. Optional filters
 * become query parameters only when the caller passes a non-null value, so omitted arguments never
 * reach the request. The stream variants add no HTTP logic of their own: they hand a single-page
 * call to a paging helper. screenerStream feeds it offsets, while dataStream and
 * volumesByExchangeStream feed it an older_than cursor taken from each row's timestamp or date.
 * The ctx field is the only state, and it is shared by every call.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.enums.ShortScreenerOrderBy
import com.gartavik.trading.unusualwhales.model.shorts.FailureToDeliver
import com.gartavik.trading.unusualwhales.model.shorts.ShortDataEntry
import com.gartavik.trading.unusualwhales.model.shorts.ShortInterestAndFloat
import com.gartavik.trading.unusualwhales.model.shorts.ShortInterestAndFloatV2
import com.gartavik.trading.unusualwhales.model.shorts.ShortScreenerEntry
import com.gartavik.trading.unusualwhales.model.shorts.ShortVolumeByExchange
import com.gartavik.trading.unusualwhales.model.shorts.ShortVolumeEntry
import com.gartavik.trading.unusualwhales.paging.streamByOlderThan
import com.gartavik.trading.unusualwhales.paging.streamPagesByOffset
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/**
 * Short interest, fails-to-deliver, and short-sale availability data.
 */
class ShortsApi internal constructor(private val ctx: ApiContext) {

    /**
     * Retrieve the most recent short interests, days-to-cover, and public float for tickers.
     *
     * GET /api/short_screener
     */
    suspend fun screener(
        tickers: List<String>? = null,
        limit: Int? = null,
        offset: Int? = null,
        minShortInterest: String? = null,
        maxShortInterest: String? = null,
        minDaysToCover: String? = null,
        maxDaysToCover: String? = null,
        minSiFloat: String? = null,
        maxSiFloat: String? = null,
        minSiFloatWithSynthLongPctOfTotalShares: String? = null,
        maxSiFloatWithSynthLongPctOfTotalShares: String? = null,
        minTotalFloat: String? = null,
        maxTotalFloat: String? = null,
        orderBy: ShortScreenerOrderBy? = null,
        orderDirection: OrderDirection? = null,
        minMarketDate: LocalDate? = null,
        maxMarketDate: LocalDate? = null,
        minFeeRate: String? = null,
        maxFeeRate: String? = null,
        minRebateRate: String? = null,
        maxRebateRate: String? = null,
        minShortSharesAvailable: String? = null,
        maxShortSharesAvailable: String? = null,
    ): List<ShortScreenerEntry> =
        ctx.httpClient.getEnvelope<List<ShortScreenerEntry>>("/api/short_screener") {
            // The list goes out as one comma-joined parameter, so ["AAPL", "TSLA"] becomes
            // tickers=AAPL,TSLA. A null list sends no tickers parameter at all.
            tickers?.let { parameter("tickers", it.joinToString(",")) }
            // screenerStream always supplies both limit and offset, setting limit to its pageSize.
            // Direct callers may leave either one out.
            limit?.let { parameter("limit", it) }
            offset?.let { parameter("offset", it) }
            // The numeric thresholds here and below are Strings and are sent verbatim with no
            // parsing. A badly formatted value is only caught by the server, if at all.
            minShortInterest?.let { parameter("min_short_interest", it) }
            maxShortInterest?.let { parameter("max_short_interest", it) }
            minDaysToCover?.let { parameter("min_days_to_cover", it) }
            maxDaysToCover?.let { parameter("max_days_to_cover", it) }
            minSiFloat?.let { parameter("min_si_float", it) }
            maxSiFloat?.let { parameter("max_si_float", it) }
            // The Kotlin name maps one-to-one onto the long snake_case key. Renaming one side
            // alone would make the filter silently stop applying.
            minSiFloatWithSynthLongPctOfTotalShares?.let { parameter("min_si_float_with_synth_long_pct_of_total_shares", it) }
            maxSiFloatWithSynthLongPctOfTotalShares?.let { parameter("max_si_float_with_synth_long_pct_of_total_shares", it) }
            minTotalFloat?.let { parameter("min_total_float", it) }
            maxTotalFloat?.let { parameter("max_total_float", it) }
            // Both enums are sent by their apiValue, not their Kotlin name. A new
            // ShortScreenerOrderBy or OrderDirection constant needs a matching apiValue for the
            // server to accept it.
            orderBy?.let { parameter("order_by", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
            // LocalDate.toString produces the ISO-8601 year-month-day form. That is the only date
            // formatting applied before sending.
            minMarketDate?.let { parameter("min_market_date", it.toString()) }
            maxMarketDate?.let { parameter("max_market_date", it.toString()) }
            // The fee, rebate and available-shares bounds follow the same rule as the other
            // thresholds. Each is sent as given, and only when non-null.
            minFeeRate?.let { parameter("min_fee_rate", it) }
            maxFeeRate?.let { parameter("max_fee_rate", it) }
            minRebateRate?.let { parameter("min_rebate_rate", it) }
            maxRebateRate?.let { parameter("max_rebate_rate", it) }
            minShortSharesAvailable?.let { parameter("min_short_shares_available", it) }
            maxShortSharesAvailable?.let { parameter("max_short_shares_available", it) }
        }

    /** Streams short screener entries page by page, requesting [pageSize] rows per `offset` step. */
    fun screenerStream(
        tickers: List<String>? = null,
        minShortInterest: String? = null,
        maxShortInterest: String? = null,
        minDaysToCover: String? = null,
        maxDaysToCover: String? = null,
        minSiFloat: String? = null,
        maxSiFloat: String? = null,
        minSiFloatWithSynthLongPctOfTotalShares: String? = null,
        maxSiFloatWithSynthLongPctOfTotalShares: String? = null,
        minTotalFloat: String? = null,
        maxTotalFloat: String? = null,
        orderBy: ShortScreenerOrderBy? = null,
        orderDirection: OrderDirection? = null,
        minMarketDate: LocalDate? = null,
        maxMarketDate: LocalDate? = null,
        minFeeRate: String? = null,
        maxFeeRate: String? = null,
        minRebateRate: String? = null,
        maxRebateRate: String? = null,
        minShortSharesAvailable: String? = null,
        maxShortSharesAvailable: String? = null,
        pageSize: Int = 500,
    ): Flow<ShortScreenerEntry> = streamPagesByOffset(pageSize) { offset ->
        screener(
            tickers = tickers,
            limit = pageSize,
            offset = offset,
            minShortInterest = minShortInterest,
            maxShortInterest = maxShortInterest,
            minDaysToCover = minDaysToCover,
            maxDaysToCover = maxDaysToCover,
            minSiFloat = minSiFloat,
            maxSiFloat = maxSiFloat,
            minSiFloatWithSynthLongPctOfTotalShares = minSiFloatWithSynthLongPctOfTotalShares,
            maxSiFloatWithSynthLongPctOfTotalShares = maxSiFloatWithSynthLongPctOfTotalShares,
            minTotalFloat = minTotalFloat,
            maxTotalFloat = maxTotalFloat,
            orderBy = orderBy,
            orderDirection = orderDirection,
            minMarketDate = minMarketDate,
            maxMarketDate = maxMarketDate,
            minFeeRate = minFeeRate,
            maxFeeRate = maxFeeRate,
            minRebateRate = minRebateRate,
            maxRebateRate = maxRebateRate,
            minShortSharesAvailable = minShortSharesAvailable,
            maxShortSharesAvailable = maxShortSharesAvailable,
        )
    }

    /**
     * Short data and quotes time series for a ticker.
     *
     * GET /api/shorts/{ticker}/data
     */
    suspend fun data(
        ticker: String,
        newerThan: String? = null,
        olderThan: String? = null,
        limit: Int? = null,
    ): List<ShortDataEntry> =
        ctx.httpClient.getEnvelope<List<ShortDataEntry>>("/api/shorts/$ticker/data") {
            // Both bounds are opaque strings passed through unchanged. dataStream supplies
            // olderThan itself, taking the timestamp of a row it has already received and
            // converting it with toString.
            newerThan?.let { parameter("newer_than", it) }
            olderThan?.let { parameter("older_than", it) }
            // dataStream passes its pageSize here, so each page asks for at most that many rows.
            // When called directly with null, the server applies its own default.
            limit?.let { parameter("limit", it) }
        }

    /**
     * Like [data], but auto-paginates via `older_than`, keyed on [ShortDataEntry.timestamp],
     * requesting [pageSize] rows per page.
     */
    fun dataStream(
        ticker: String,
        newerThan: String? = null,
        pageSize: Int = 500,
    ): Flow<ShortDataEntry> = streamByOlderThan(
        pageSize,
        { it.timestamp.toString() },
    ) { olderThan ->
        data(ticker, newerThan, olderThan, pageSize)
    }

    /**
     * Fail-to-deliver data for a ticker.
     *
     * GET /api/shorts/{ticker}/ftds
     */
    suspend fun ftds(ticker: String): List<FailureToDeliver> =
        ctx.httpClient.getEnvelope<List<FailureToDeliver>>("/api/shorts/$ticker/ftds")

    /**
     * The shares shorted and float that the short interest percentage is calculated from.
     *
     * GET /api/shorts/{ticker}/interest-float
     *
     * Deprecated in favour of [interestFloatV2].
     */
    @Deprecated(
        message = "V1 deprecated, use interestFloatV2(...)",
        replaceWith = ReplaceWith("interestFloatV2(ticker)"),
        level = DeprecationLevel.WARNING,
    )
    /**
     * The deprecation level is WARNING, so existing callers still compile and run. ReplaceWith
     * lets an IDE rewrite a call as interestFloatV2(ticker) with the same ticker argument.
     */
    suspend fun interestFloat(ticker: String): ShortInterestAndFloat =
        ctx.httpClient.getEnvelope<ShortInterestAndFloat>("/api/shorts/$ticker/interest-float")

    /**
     * The shares shorted and high / low float range for a ticker.
     *
     * GET /api/shorts/{ticker}/interest-float/v2
     */
    suspend fun interestFloatV2(ticker: String): ShortInterestAndFloatV2 =
        ctx.httpClient.getEnvelope<ShortInterestAndFloatV2>("/api/shorts/$ticker/interest-float/v2")

    /**
     * Short volume and ratio entries for a ticker.
     *
     * GET /api/shorts/{ticker}/volume-and-ratio
     */
    suspend fun volumeAndRatio(ticker: String): List<ShortVolumeEntry> =
        ctx.httpClient.getEnvelope<List<ShortVolumeEntry>>("/api/shorts/$ticker/volume-and-ratio")

    /**
     * Short volume and ratio per exchange.
     *
     * GET /api/shorts/{ticker}/volumes-by-exchange
     */
    suspend fun volumesByExchange(
        ticker: String,
        newerThan: String? = null,
        olderThan: String? = null,
        limit: Int? = null,
    ): List<ShortVolumeByExchange> =
        ctx.httpClient.getEnvelope<List<ShortVolumeByExchange>>("/api/shorts/$ticker/volumes-by-exchange") {
            // These parameters mirror those of data. volumesByExchangeStream fills olderThan from
            // a received row's date converted with toString, rather than from a timestamp.
            newerThan?.let { parameter("newer_than", it) }
            olderThan?.let { parameter("older_than", it) }
            // volumesByExchangeStream sets limit to its pageSize on every page it requests. A null
            // limit leaves the page size to the server.
            limit?.let { parameter("limit", it) }
        }

    /**
     * Like [volumesByExchange], but auto-paginates via `older_than`, keyed on
     * [ShortVolumeByExchange.date], requesting [pageSize] rows per page.
     */
    fun volumesByExchangeStream(
        ticker: String,
        newerThan: String? = null,
        pageSize: Int = 500,
    ): Flow<ShortVolumeByExchange> = streamByOlderThan(
        pageSize,
        { it.date.toString() },
    ) { olderThan ->
        volumesByExchange(ticker, newerThan, olderThan, pageSize)
    }
}
