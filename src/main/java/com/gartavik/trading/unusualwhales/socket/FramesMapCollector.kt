/*
 * Adapts a collector of bare JSON elements so it can consume (string, JSON) pairs, emitting only
 * each pair's JSON part and discarding the string.
 */
package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class FramesMapCollector(
    private val collector: FlowCollector<JsonElement>
) : FlowCollector<Pair<String, JsonElement>> {
    override suspend fun emit(value: Pair<String, JsonElement>) {
        collector.emit(value.second)
    }
}
