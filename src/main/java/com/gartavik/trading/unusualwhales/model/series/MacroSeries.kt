/*
 * Holds a named series of points; each field has a default, so missing keys still decode.
 */
package com.gartavik.trading.unusualwhales.model.series

import kotlinx.serialization.Serializable

@Serializable
data class MacroSeries(
    val data: List<SeriesPoint> = emptyList(),
    val interval: String? = null,
    val name: String? = null,
    val unit: String? = null,
)
