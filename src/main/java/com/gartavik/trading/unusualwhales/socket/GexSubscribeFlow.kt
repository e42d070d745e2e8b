/*
 * Exposes a flow of GexTick values over a JSON element flow; each collect call collects the source
 * through a fresh GexSubscribeCollector, so elements are decoded one by one as they arrive.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.GexTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

internal class GexSubscribeFlow(
    private val flow: Flow<JsonElement>,
    private val socket: UnusualWhalesSocket
) : Flow<GexTick> {
    override suspend fun collect(collector: FlowCollector<GexTick>) {
        flow.collect(GexSubscribeCollector(collector, socket))
    }
}
