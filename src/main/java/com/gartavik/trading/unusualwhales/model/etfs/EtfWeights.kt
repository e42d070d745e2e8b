/*
 * Holds two kotlinx-serializable weight lists, one by country and one by sector.
 */
package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.serialization.Serializable

/**
 * Neither list has a default, so decoding needs both fields present.
 */
@Serializable
data class EtfWeights(
    val country: List<EtfCountryWeight>,
    val sector: List<EtfSectorWeight>
)
