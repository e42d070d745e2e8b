/*
 * Decodes each JSON element into a NetFlowTick with the socket's Json settings and forwards it
 * downstream.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.NetFlowTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class NetFlowSubscribeCollector(
    private val downstream: FlowCollector<NetFlowTick>,
    val socket: UnusualWhalesSocket
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        // Decoding failures throw out of emit, ending collection instead of skipping the element.
        val decoded = socket.json.decodeFromJsonElement(NetFlowTick.serializer(), value)
        downstream.emit(decoded)
    }
}
