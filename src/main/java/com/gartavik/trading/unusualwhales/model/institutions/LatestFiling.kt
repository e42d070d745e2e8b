package com.gartavik.trading.unusualwhales.model.institutions

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An institution's latest filing; name and cik are required, as in [InstitutionSummary]. */
@Serializable
data class LatestFiling(
    val name: String,
    @SerialName("short_name") val shortName: String? = null,
    val cik: String,
    @SerialName("filing_date") val filingDate: LocalDate? = null,
)
