/*
 * Converts each JSON element to a PriceTick using the socket's json configuration, then forwards
 * it downstream.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.PriceTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class PriceFlowCollector<T>(private val downstream: FlowCollector<PriceTick>, private val socket: UnusualWhalesSocket) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // PriceTick is inferred from downstream's type; a value that isn't a JsonElement, or
        // doesn't decode, throws from emit.
        downstream.emit(socket.json.decodeFromJsonElement(value as JsonElement))
    }
}
