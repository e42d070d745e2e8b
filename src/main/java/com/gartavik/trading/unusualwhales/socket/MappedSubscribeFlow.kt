package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Forwards every upstream value through the subscribe mapping collector.
internal class MappedSubscribeFlow(
    private val upstream: Flow<List<String>>,
    private val socket: UnusualWhalesSocket,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call wraps the downstream collector in a new MapCollector, so separate
        // collections do not share mapping state.
        upstream.collect(MapCollector(collector, socket))
    }
}
