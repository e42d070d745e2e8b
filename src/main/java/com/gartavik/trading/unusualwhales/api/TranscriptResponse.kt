package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.companies.TranscriptStatement
import kotlinx.serialization.Serializable

/** An earnings call transcript of one ticker and quarter, statement by statement. */
@Serializable
data class TranscriptResponse(
    val ticker: String? = null,
    val quarter: String? = null,
    val transcript: List<TranscriptStatement> = emptyList(),
)
