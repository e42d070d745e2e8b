/*
 * Decodes each socket JSON element into a MarketTideTick with the socket's Json and emits it
 * downstream in arrival order.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.MarketTideTick
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement

/** Decodes each upstream JSON element with the socket's [kotlinx.serialization.json.Json] and forwards it. */
class MarketTideDecoder<T>(
    private val downstream: FlowCollector<MarketTideTick>,
    private val socket: UnusualWhalesSocket,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked, so a value that is not a JsonElement throws ClassCastException
        // here.
        val element = value as JsonElement
        emitDecoded(socket, downstream, element)
    }

    private suspend inline fun <reified R : Any> emitDecoded(
        socket: UnusualWhalesSocket,
        downstream: FlowCollector<R>,
        element: JsonElement,
    ) {
        // R is inferred from downstream as MarketTideTick; a decode failure throws out of emit and
        // ends the upstream collection.
        val decoded = socket.json.decodeFromJsonElement<R>(element)
        downstream.emit(decoded)
    }
}
