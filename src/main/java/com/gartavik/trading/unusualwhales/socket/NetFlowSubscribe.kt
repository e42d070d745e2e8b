/*
 * Exposes a raw JSON element flow as NetFlowTick values, decoded one by one while collecting.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.NetFlowTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class NetFlowSubscribe(private val flow: Flow<JsonElement>, val socket: UnusualWhalesSocket) :
    Flow<NetFlowTick> {
    /**
     * Each collect call collects the source again through a new decoding collector.
     */
    override suspend fun collect(collector: FlowCollector<NetFlowTick>) {
        flow.collect(NetFlowSubscribeCollector(collector, socket))
    }
}
