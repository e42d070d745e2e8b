/*
 * Decodes each JSON element into a GexStrikeExpiryTick with the socket's json settings, then hands
 * it to the downstream collector in arrival order.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.GexStrikeExpiryTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class GexStrikeExpiryCollector(
    private val collector: FlowCollector<GexStrikeExpiryTick>,
    private val socket: UnusualWhalesSocket,
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        // Decoding runs inside emit, so a malformed element throws here and ends the upstream
        // collection.
        collector.emit(socket.json.decodeFromJsonElement(GexStrikeExpiryTick.serializer(), value))
    }
}
