package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.DarkpoolTrade
import com.gartavik.trading.unusualwhales.paging.streamByOlderThan
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate

/** Client for the `darkpool` endpoint family. */
class DarkpoolApi(private val ctx: ApiContext) {
    /**
     * Returns all recent darkpool transactions throughout the market.
     *
     * @param limit Limit entries per request.
     * @param date Date of trades
     * @param minPremium Filter by minimum premium
     * @param maxPremium Filter by maximum premium
     * @param minSize Filter by minimum size
     * @param maxSize Filter by maximum size
     * @param minVolume Filter by minimum volume
     * @param maxVolume Filter by maximum volume
     */
    suspend fun recent(
        limit: Int? = null,
        date: LocalDate? = null,
        minPremium: String? = null,
        maxPremium: String? = null,
        minSize: Long? = null,
        maxSize: Long? = null,
        minVolume: Long? = null,
        maxVolume: Long? = null,
    ): List<DarkpoolTrade> {
        // The response body is read as an envelope and unwrapped to the trade list; limit caps
        // entries for this one request, and no further pages are fetched here.
        return ctx.httpClient.getEnvelope<List<DarkpoolTrade>>("/api/darkpool/recent") {
            parameter("limit", limit)
            // A LocalDate is sent through its toString form, e.g. 2024-03-15 in ISO order.
            parameter("date", date)
            // Premium bounds are passed as strings, so their format reaches the server unchanged,
            // while size and volume bounds are sent as whole numbers.
            parameter("min_premium", minPremium)
            parameter("max_premium", maxPremium)
            parameter("min_size", minSize)
            parameter("max_size", maxSize)
            parameter("min_volume", minVolume)
            parameter("max_volume", maxVolume)
        }
    }

    /**
     * Returns all darkpool transactions for a given ticker symbol.
     *
     * @param ticker ticker symbol
     * @param date Date of trades
     * @param newerThan Only entries newer than the specified value
     * @param olderThan Only entries older than the specified value
     * @param minPremium Filter by minimum premium
     * @param maxPremium Filter by maximum premium
     * @param minSize Filter by minimum size
     * @param maxSize Filter by maximum size
     * @param minVolume Filter by minimum volume
     * @param maxVolume Filter by maximum volume
     * @param limit Limit entries per request.
     */
    suspend fun ticker(
        ticker: String,
        date: LocalDate? = null,
        newerThan: String? = null,
        olderThan: String? = null,
        minPremium: String? = null,
        maxPremium: String? = null,
        minSize: Long? = null,
        maxSize: Long? = null,
        minVolume: Long? = null,
        maxVolume: Long? = null,
        limit: Int? = null,
    ): List<DarkpoolTrade> {
        // The ticker is placed in the path as given, with no encoding or trimming, while all
        // filters go as query parameters.
        return ctx.httpClient.getEnvelope<List<DarkpoolTrade>>("/api/darkpool/${ticker}") {
            // Ktor's parameter() skips null values, so any filter left at its default is omitted
            // from the query rather than sent empty.
            parameter("date", date)
            parameter("newer_than", newerThan)
            parameter("older_than", olderThan)
            parameter("min_premium", minPremium)
            parameter("max_premium", maxPremium)
            parameter("min_size", minSize)
            parameter("max_size", maxSize)
            parameter("min_volume", minVolume)
            parameter("max_volume", maxVolume)
            parameter("limit", limit)
        }
    }

    /**
     * Stream darkpool transactions for a given ticker symbol.
     *
     * Pages backwards using the `older_than` parameter, with the execution
     * time of the last trade as the cursor.
     *
     * @param ticker ticker symbol
     * @param date Date of trades
     * @param newerThan Only entries newer than the specified value
     * @param minPremium Filter by minimum premium
     * @param maxPremium Filter by maximum premium
     * @param minSize Filter by minimum size
     * @param maxSize Filter by maximum size
     * @param minVolume Filter by minimum volume
     * @param maxVolume Filter by maximum volume
     * @param pageSize Number of items per page
     */
    fun tickerStream(
        ticker: String,
        date: LocalDate? = null,
        newerThan: String? = null,
        minPremium: String? = null,
        maxPremium: String? = null,
        minSize: Long? = null,
        maxSize: Long? = null,
        minVolume: Long? = null,
        maxVolume: Long? = null,
        pageSize: Int = 500,
    ): Flow<DarkpoolTrade> {
        // The cursor for each next page is the executedAt of the last trade returned, passed as
        // older_than, so pages walk backwards in time. Each page requests pageSize entries, which
        // is also sent as limit.
        return streamByOlderThan(pageSize, { it.executedAt.toString() }) { olderThanCursor ->
            ticker(ticker, date, newerThan, olderThanCursor, minPremium, maxPremium, minSize, maxSize, minVolume, maxVolume, pageSize)
        }
    }
}
