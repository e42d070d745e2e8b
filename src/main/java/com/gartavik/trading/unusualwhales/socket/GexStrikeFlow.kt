/*
 * Turns a flow of JSON elements into a flow of GexStrikeTick, and no element is decoded until
 * something collects it.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.GexStrikeTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class GexStrikeFlow(
    private val source: Flow<JsonElement>,
    private val socket: UnusualWhalesSocket,
) : Flow<GexStrikeTick> {
    override suspend fun collect(collector: FlowCollector<GexStrikeTick>) {
        // Every collection wraps the caller's collector in a new GexStrikeCollector and collects
        // the source through it.
        source.collect(GexStrikeCollector(collector, socket))
    }
}
