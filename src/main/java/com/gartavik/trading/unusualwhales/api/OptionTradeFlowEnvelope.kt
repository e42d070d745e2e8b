/*
 * Decodes a flow response: `data` lists OptionTradeEntry records, and the optional `date`, read as
 * an ISO-8601 date such as 2024-03-15, stays null when the field is absent.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.options.OptionTradeEntry
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
internal data class OptionTradeFlowEnvelope(
    val data: List<OptionTradeEntry>,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate? = null
)
