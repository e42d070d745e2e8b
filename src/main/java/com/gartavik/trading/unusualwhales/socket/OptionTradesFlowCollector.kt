/*
 * Decodes each JSON element with the socket's json settings and emits the resulting
 * OptionTradeTick downstream.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.OptionTradeTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

class OptionTradesFlowCollector<T>(private val downstream: FlowCollector<OptionTradeTick>, private val socket: UnusualWhalesSocket) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The target type is inferred from downstream; a non-JsonElement value or failed decoding
        // throws out of emit.
        downstream.emit(socket.json.decodeFromJsonElement(value as JsonElement))
    }
}
