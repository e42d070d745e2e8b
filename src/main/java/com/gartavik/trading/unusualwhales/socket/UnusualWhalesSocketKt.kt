@file:JvmName("UnusualWhalesSocketKt")

package com.gartavik.trading.unusualwhales.socket

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

// Acknowledgement replies are objects whose "status" is "ok" or "error".
fun isAckPayload(payload: JsonElement): Boolean {
    if (payload !is JsonObject) return false
    // A missing "status" key or a non-primitive value such as an object or array means no
    // acknowledgement.
    val status = payload["status"] as? JsonPrimitive ?: return false
    // A JSON null status has no content, so it is rejected along with any other string.
    return status.contentOrNull == "ok" || status.contentOrNull == "error"
}
