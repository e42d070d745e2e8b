package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.ContractScreenerTick
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Live contract screener ticks, decoded from the socket's JSON frames.
 */
fun UnusualWhalesSocket.contractScreener(): Flow<ContractScreenerTick> =
    rawChannel("contract_screener").map { json.decodeFromJsonElement(ContractScreenerTick.serializer(), it) }
