package com.gartavik.trading.unusualwhales.socket

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonElement

/** Keeps only the frames of the given channel and unwraps their payload. */
internal fun Flow<Pair<String, JsonElement>>.framesFor(channel: String): Flow<JsonElement> =
    filter { (ch, _) -> ch == channel }.map { it.second }
