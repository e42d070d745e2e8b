/*
 * Decodes a response body whose `chains` field lists OptionContractHistory records, through
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.options.OptionContractHistory
import kotlinx.serialization.Serializable

@Serializable
internal data class OptionContractHistoricWrapper(
    val chains: List<OptionContractHistory>
)
