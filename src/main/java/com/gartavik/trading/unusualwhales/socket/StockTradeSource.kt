/*
 * Wraps the raw socket JSON flow as a cold StockTradeTick flow, so nothing is read until collect
 * is called.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.StockTradeTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

/** Lit trades subscription: raw socket JSON decoded into [StockTradeTick]s. */
class StockTradeSource(
    private val upstream: Flow<JsonElement>,
    private val socket: UnusualWhalesSocket,
) : Flow<StockTradeTick> {
    override suspend fun collect(collector: FlowCollector<StockTradeTick>) {
        // Each collect builds its own StockTradeDecoder around the given collector, then suspends
        // until upstream completes or fails.
        upstream.collect(StockTradeDecoder(collector, socket))
    }
}
