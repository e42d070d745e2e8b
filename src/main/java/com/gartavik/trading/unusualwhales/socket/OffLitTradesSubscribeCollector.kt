/*
 * Decodes each JSON element into a StockTradeTick with the socket's Json settings and emits it
 * downstream in arrival order.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.StockTradeTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class OffLitTradesSubscribeCollector(
    private val downstream: FlowCollector<StockTradeTick>,
    val socket: UnusualWhalesSocket
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        // Any element that fails to decode throws here, which aborts the upstream collect.
        val decoded = socket.json.decodeFromJsonElement(StockTradeTick.serializer(), value)
        downstream.emit(decoded)
    }
}
