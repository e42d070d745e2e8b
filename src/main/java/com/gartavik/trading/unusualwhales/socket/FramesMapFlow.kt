/*
 * Turns a flow of (string, JSON) pairs into a flow of JSON elements; each collect call runs the
 * source through a fresh FramesMapCollector, which drops the strings.
 */
package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class FramesMapFlow(
    private val flow: Flow<Pair<String, JsonElement>>
) : Flow<JsonElement> {
    override suspend fun collect(collector: FlowCollector<JsonElement>) {
        flow.collect(FramesMapCollector(collector))
    }
}
