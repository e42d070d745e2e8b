package com.gartavik.trading.unusualwhales.model.etfs

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable

/** An ETF's net flow of one day; the change stays a string. */
@Serializable
data class EtfInOutflow(
    val date: LocalDate,
    val change: String? = null,
    val volume: Long? = null,
)
