/*
 * Decodes a flow of raw JSON elements into OptionTradeTick values lazily, through one decoding
 * collector per collection.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.OptionTradeTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

class OptionTradesFlow(private val upstream: Flow<JsonElement>, private val socket: UnusualWhalesSocket) : Flow<OptionTradeTick> {
    /**
     * Each collect call collects upstream with a fresh collector that feeds this downstream.
     */
    override suspend fun collect(collector: FlowCollector<OptionTradeTick>) = upstream.collect(OptionTradesFlowCollector(collector, socket))
}
