package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.FlowAlert
import com.gartavik.trading.unusualwhales.model.options.FlowAlertDetail

import io.ktor.client.request.parameter

/**
 * Option trade flow alerts, across all tickers or for one; each call unwraps the `data` field of
 * the response envelope.
 */
public class OptionTradesApi internal constructor(private val ctx: ApiContext) {

    /** `GET /api/option-trades/flow-alerts`; every filter, the ticker too, is sent only when given. */
    public suspend fun flowAlerts(
        ticker: String? = null,
        limit: Int? = null,
        isAskSide: Boolean? = null,
        isBidSide: Boolean? = null,
    ): List<FlowAlert> =
        ctx.httpClient.getEnvelope("/api/option-trades/flow-alerts") {
            // Each filter is added only when non-null, so an omitted one sends no query key at
            // all.
            ticker?.let { parameter("ticker", it) }
            limit?.let { parameter("limit", it) }
            // Booleans go out as text, e.g. is_ask_side=true.
            isAskSide?.let { parameter("is_ask_side", it) }
            isBidSide?.let { parameter("is_bid_side", it) }
        }

    /** `GET /api/option-trades/flow-alerts/{id}`: one alert by the id a trade's `flowAlertId` carries. */
    public suspend fun flowAlert(id: String): FlowAlertDetail =
        ctx.httpClient.getEnvelope("/api/option-trades/flow-alerts/$id")
}
