package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so JSON missing any key still decodes; filing_date
 * must be an ISO date string such as "2024-05-15" for LocalDateIso8601Serializer.
 */
@Serializable
data class AnnualDisclosure(
    val chamber: String? = null,
    @SerialName("disclosure_year") val disclosureYear: Int? = null,
    @SerialName("filing_date") @Serializable(with = LocalDateIso8601Serializer::class) val filingDate: LocalDate? = null,
    val id: String? = null,
    val name: String? = null,
    @SerialName("politician_id") val politicianId: String? = null,
    @SerialName("politician_name") val politicianName: String? = null,
    val url: String? = null,
    val version: Int? = null
)
