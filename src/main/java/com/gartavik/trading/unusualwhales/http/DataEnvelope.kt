package com.gartavik.trading.unusualwhales.http

import kotlinx.serialization.Serializable

/**
 * Wrapper of the form `{"data": ...}` around a response payload.
 */
@Serializable
data class DataEnvelope<T>(
    val data: T,
)
