package com.gartavik.trading.unusualwhales.model.institutions

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sector exposure data for an institution.
 *
 * Represents the breakdown of an institution's portfolio by sector,
 * including position counts and value.
 */
@Serializable
data class InstitutionSectorExposure(
    val positions: Int,
    @SerialName("positions_closed") val positionsClosed: Int,
    @SerialName("positions_decreased") val positionsDecreased: Int,
    @SerialName("positions_increased") val positionsIncreased: Int,
    @SerialName("report_date") @Serializable(with = LocalDateIso8601Serializer::class)
    val reportDate: LocalDate,
    val sector: String,
    val value: String,
)
