/*
 * Presents a flow of raw JSON elements as PriceTick values, decoding each one only while it is
 * collected.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.PriceTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class PriceFlow(private val upstream: Flow<JsonElement>, private val socket: UnusualWhalesSocket) : Flow<PriceTick> {
    /**
     * Each collection wraps its collector so that upstream elements reach it as PriceTick values.
     */
    override suspend fun collect(collector: FlowCollector<PriceTick>) = upstream.collect(PriceFlowCollector(collector, socket))
}
