/*
 * Exposes the raw socket JSON flow as a cold MarketTideTick flow, where each collect restarts
 * upstream collection.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.MarketTideTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

/** Market tide subscription: raw socket JSON decoded into [MarketTideTick]s. */
class MarketTideSource(
    private val upstream: Flow<JsonElement>,
    private val socket: UnusualWhalesSocket,
) : Flow<MarketTideTick> {
    override suspend fun collect(collector: FlowCollector<MarketTideTick>) {
        // Each collection gets a fresh MarketTideDecoder bound to this collector, so concurrent
        // collectors never share one.
        upstream.collect(MarketTideDecoder(collector, socket))
    }
}
