package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.options.OptionTradeEntry
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateSerializer
import kotlinx.serialization.Serializable

/**
 * A missing date key decodes to null; a present one must be an ISO date.
 */
@Serializable
private data class OptionTradeFlowEnvelope(
    val data: List<OptionTradeEntry>,
    @Serializable(with = LocalDateSerializer::class)
    val date: LocalDate? = null
)
