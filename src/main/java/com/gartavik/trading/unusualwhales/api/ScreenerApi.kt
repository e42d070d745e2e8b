/*
 * Wraps the stock screener and the option contract screener. Each method builds its query with the
 * ktor parameter builder and hands it to getEnvelope, which returns the decoded `data` list.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.OptionContractScreenerResult
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.enums.ScreenerContractOrderBy
import com.gartavik.trading.unusualwhales.model.enums.ScreenerStockOrderBy
import com.gartavik.trading.unusualwhales.model.screener.StockScreenerResult

import io.ktor.client.request.parameter

/**
 * The stock screener and the option contract screener; each call sends only the non-null
 * arguments and unwraps the `data` field of the response envelope.
 */
public class ScreenerApi internal constructor(private val ctx: ApiContext) {

    /** `GET /api/screener/stocks` */
    public suspend fun stocks(
        order: ScreenerStockOrderBy? = null,
        orderDirection: OrderDirection? = null,
        limit: Int? = null,
    ): List<StockScreenerResult> =
        ctx.httpClient.getEnvelope("/api/screener/stocks") {
            // An enum argument goes out as its apiValue, not its Kotlin name:
            // ScreenerStockOrderBy.AVG_30_DAY_CALL_VOLUME is sent as order=avg_30_day_call_volume.
            // The query keeps the order of these three lines.
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
            limit?.let { parameter("limit", it) }
        }

    /** `GET /api/screener/option-contracts` */
    public suspend fun optionContracts(
        order: ScreenerContractOrderBy? = null,
        orderDirection: OrderDirection? = null,
        limit: Int? = null,
    ): List<OptionContractScreenerResult> =
        ctx.httpClient.getEnvelope("/api/screener/option-contracts") {
            // A null argument adds no parameter at all, so optionContracts() with no arguments
            // requests the bare path.
            order?.let { parameter("order", it.apiValue) }
            orderDirection?.let { parameter("order_direction", it.apiValue) }
            limit?.let { parameter("limit", it) }
        }
}
