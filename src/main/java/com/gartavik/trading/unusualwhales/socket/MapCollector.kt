package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.FlowCollector

/** Hands each string of an upstream list on to [collector], in order. */
internal class MapCollector(
    private val collector: FlowCollector<String>,
    private val socket: UnusualWhalesSocket,
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Items are emitted one at a time, and each emit suspends until the downstream collector
        // returns.
        for (item in value) collector.emit(item)
    }
}
