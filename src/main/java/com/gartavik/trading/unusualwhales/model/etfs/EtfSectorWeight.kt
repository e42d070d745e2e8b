package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.serialization.Serializable

/** An ETF's weight in one sector, as a string. */
@Serializable
data class EtfSectorWeight(
    val sector: String,
    val weight: String,
)
