/*
 * Decodes each incoming JSON element into a GexTick using the socket's shared Json configuration,
 * then emits the tick downstream.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.GexTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class GexSubscribeCollector(
    private val collector: FlowCollector<GexTick>,
    private val socket: UnusualWhalesSocket
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        // If the element does not match the GexTick shape, decoding throws, and the exception
        // propagates out of emit to the code collecting the flow.
        val tick = socket.json.decodeFromJsonElement(GexTick.serializer(), value)
        collector.emit(tick)
    }
}
