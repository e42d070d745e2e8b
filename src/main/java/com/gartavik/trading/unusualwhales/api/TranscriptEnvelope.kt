package com.gartavik.trading.unusualwhales.api

import kotlinx.serialization.Serializable

/**
 * Response wrapper holding a [TranscriptResponse] under `data`.
 */
@Serializable
internal data class TranscriptEnvelope(val data: TranscriptResponse)
