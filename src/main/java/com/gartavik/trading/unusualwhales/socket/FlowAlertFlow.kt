package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.FlowAlertTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Flow alert ticks, decoded from the socket's JSON frames. */
fun UnusualWhalesSocket.flowAlerts(): Flow<FlowAlertTick> =
    rawChannel("flow-alerts").map { json.decodeFromJsonElement(FlowAlertTick.serializer(), it) }
