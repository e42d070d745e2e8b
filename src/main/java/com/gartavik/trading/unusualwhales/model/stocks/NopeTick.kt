/*
 * Holds one timestamped reading of call, put and stock volumes with delta and nope figures,
 * decoded from JSON whose snake_case keys map onto these properties.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * No property has a default, so decoding fails if any key is missing. Delta and nope values stay
 * as strings, while volumes are parsed as Long.
 */
@Serializable
data class NopeTick(
    @SerialName("call_delta") val callDelta: String,
    @SerialName("call_fill_delta") val callFillDelta: String,
    @SerialName("call_vol") val callVol: Long,
    val nope: String,
    @SerialName("nope_fill") val nopeFill: String,
    @SerialName("put_delta") val putDelta: String,
    @SerialName("put_fill_delta") val putFillDelta: String,
    @SerialName("put_vol") val putVol: Long,
    @SerialName("stock_vol") val stockVol: Long,
    val timestamp: Instant,
)
