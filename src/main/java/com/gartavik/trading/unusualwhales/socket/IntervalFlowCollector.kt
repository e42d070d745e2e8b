/*
 * Decodes each JSON element into an IntervalFlowTick using socket.json and forwards the typed tick
 * to the wrapped collector.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.IntervalFlowTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class IntervalFlowCollector(
    private val collector: FlowCollector<IntervalFlowTick>,
    private val socket: UnusualWhalesSocket,
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        // Downstream backpressure applies here, because emit suspends until the wrapped collector
        // has handled the decoded tick.
        collector.emit(socket.json.decodeFromJsonElement(IntervalFlowTick.serializer(), value))
    }
}
