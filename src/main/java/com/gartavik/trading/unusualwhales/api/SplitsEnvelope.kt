package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.companies.StockSplitEvent
import kotlinx.serialization.Serializable

/** Stock splits response: the splits sit under `data.splits`. */
@Serializable
internal data class SplitsEnvelope(val data: SplitsPayload)

/**
 * The splits list has no default, so a `data` without `splits` fails to decode.
 */
@Serializable
internal data class SplitsPayload(val splits: List<StockSplitEvent>)
