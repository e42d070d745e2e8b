package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.serialization.Serializable

/** An ETF that holds the ticker, with the ticker's weight in it as a string. */
@Serializable
data class EtfExposureEntry(
    val etf: String,
    val weight: String? = null,
    val shares: Long? = null,
)
