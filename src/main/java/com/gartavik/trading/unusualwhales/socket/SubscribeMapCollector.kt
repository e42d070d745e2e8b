package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonElement

// T is not reified here, so its deserializer is handed in by the caller
class SubscribeMapCollector<T>(
    private val downstream: FlowCollector<T>,
    private val socket: UnusualWhalesSocket,
    private val deserializer: DeserializationStrategy<T>
) : FlowCollector<JsonElement> {
    /**
     * Typed as FlowCollector<JsonElement>, so no cast is needed, unlike the tick-specific
     * collectors.
     */
    override suspend fun emit(value: JsonElement) {
        // Decoding uses the socket's shared Json settings; a failure throws out of emit and stops
        // the collection.
        downstream.emit(socket.json.decodeFromJsonElement(deserializer, value))
    }
}
