package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.serialization.Serializable

/** An ETF's weight in one country, as a string. */
@Serializable
data class EtfCountryWeight(
    val country: String,
    val weight: String,
)
