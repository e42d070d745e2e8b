/*
 * Presents a raw JSON element flow as StockTradeTick values, decoding each element only while a
 * collector is active.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.StockTradeTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class OffLitTradesSubscribe(
    private val flow: Flow<JsonElement>,
    val socket: UnusualWhalesSocket
) : Flow<StockTradeTick> {
    /**
     * The source is collected once per call, wrapped in a new decoding collector.
     */
    override suspend fun collect(collector: FlowCollector<StockTradeTick>) {
        flow.collect(OffLitTradesSubscribeCollector(collector, socket))
    }
}
