package com.gartavik.trading.unusualwhales.model.netflow

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Numeric fields stay as String exactly as received; parse them before doing arithmetic. The date
 * field needs an explicit LocalDateIso8601Serializer.
 */
@Serializable
data class NetFlowDataPoint(
    val timestamp: Instant,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("underlying_price") val underlyingPrice: String,
    @SerialName("net_call_premium") val netCallPremium: String,
    @SerialName("net_put_premium") val netPutPremium: String,
    @SerialName("net_volume") val netVolume: String
)
