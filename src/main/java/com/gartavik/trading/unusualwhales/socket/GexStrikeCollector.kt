/*
 * Decodes each raw JSON element into a GexStrikeTick with the socket's json instance and passes
 * the result straight on to the wrapped collector.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.GexStrikeTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class GexStrikeCollector(
    private val collector: FlowCollector<GexStrikeTick>,
    private val socket: UnusualWhalesSocket,
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        // If decoding fails, the exception leaves emit and stops collection of the upstream flow;
        // the element is not skipped.
        collector.emit(socket.json.decodeFromJsonElement(GexStrikeTick.serializer(), value))
    }
}
