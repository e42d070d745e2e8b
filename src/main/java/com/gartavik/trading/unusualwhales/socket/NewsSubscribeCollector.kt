/*
 * Turns each JSON element into a NewsTick via the socket's Json and forwards it.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.NewsTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class NewsSubscribeCollector(
    private val downstream: FlowCollector<NewsTick>,
    val socket: UnusualWhalesSocket
) : FlowCollector<JsonElement> {
    override suspend fun emit(value: JsonElement) {
        val decoded = socket.json.decodeFromJsonElement(NewsTick.serializer(), value)
        // Forwarding suspends until the downstream accepts, so the upstream waits before the next
        // element.
        downstream.emit(decoded)
    }
}
