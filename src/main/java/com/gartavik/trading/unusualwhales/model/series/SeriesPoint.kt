package com.gartavik.trading.unusualwhales.model.series

import kotlinx.serialization.Serializable

/** One dated value of a macro series; a missing value decodes as null. */
@Serializable
data class SeriesPoint(
    val date: String,
    val value: Double? = null,
)
