/*
 * Wraps a raw JSON flow as a cold flow of interval-flow ticks: each collect call starts a new
 * collection of upstream and passes every element to an IntervalFlowCollector built from the
 * downstream collector and socket.
 */
package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.IntervalFlowTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonElement

/** Interval flow subscription: raw socket JSON decoded into [IntervalFlowTick]s. */
class IntervalFlowSource(
    private val upstream: Flow<JsonElement>,
    private val socket: UnusualWhalesSocket,
) : Flow<IntervalFlowTick> {
    override suspend fun collect(collector: FlowCollector<IntervalFlowTick>) {
        upstream.collect(IntervalFlowCollector(collector, socket))
    }
}
