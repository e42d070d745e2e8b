/*
 * Filters a stream of (string, JSON) pairs, passing each pair downstream unchanged only when
 * socket.isAck returns false for its JSON part.
 */
package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class FramesFilterCollector(
    private val collector: FlowCollector<Pair<String, JsonElement>>,
    private val socket: UnusualWhalesSocket
) : FlowCollector<Pair<String, JsonElement>> {
    override suspend fun emit(value: Pair<String, JsonElement>) {
        // Only the second element is tested; the string part plays no role in the decision.
        if (!socket.isAck(value.second)) {
            collector.emit(value)
        }
    }
}
