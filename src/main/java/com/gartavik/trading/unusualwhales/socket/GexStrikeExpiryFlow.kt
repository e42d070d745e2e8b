/*
 * Presents a flow of JSON elements as a flow of GexStrikeExpiryTick values, decoding each one only
 * while a consumer is collecting.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.GexStrikeExpiryTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class GexStrikeExpiryFlow(
    private val source: Flow<JsonElement>,
    private val socket: UnusualWhalesSocket,
) : Flow<GexStrikeExpiryTick> {
    override suspend fun collect(collector: FlowCollector<GexStrikeExpiryTick>) {
        // Each call to collect collects the source again through a new GexStrikeExpiryCollector,
        // so decoded ticks keep the order the source emits them in.
        source.collect(GexStrikeExpiryCollector(collector, socket))
    }
}
