/*
 * Wraps a source flow of (string, JSON) pairs lazily: each collect call collects the source
 * through a new FramesFilterCollector, so pairs for which socket.isAck is true never reach the
 * caller.
 */
package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class FramesFilterFlow(
    private val flow: Flow<Pair<String, JsonElement>>,
    private val socket: UnusualWhalesSocket
) : Flow<Pair<String, JsonElement>> {
    override suspend fun collect(collector: FlowCollector<Pair<String, JsonElement>>) {
        flow.collect(FramesFilterCollector(collector, socket))
    }
}
