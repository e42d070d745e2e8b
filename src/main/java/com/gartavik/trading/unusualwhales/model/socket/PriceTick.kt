/*
 * Decoded price sample with every field required; close stays text and is never parsed here.
 */
package com.gartavik.trading.unusualwhales.model.socket

import kotlinx.serialization.Serializable

@Serializable
data class PriceTick(
    val close: String,
    val time: Long,
    val vol: Long,
)
