/*
 * Wraps a JSON element flow so collectors receive NewsTick values, each decoded only as it
 * arrives.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.NewsTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class NewsSubscribe(private val flow: Flow<JsonElement>, val socket: UnusualWhalesSocket) :
    Flow<NewsTick> {
    /**
     * Every collect call starts a fresh pass over the source.
     */
    override suspend fun collect(collector: FlowCollector<NewsTick>) {
        flow.collect(NewsSubscribeCollector(collector, socket))
    }
}
