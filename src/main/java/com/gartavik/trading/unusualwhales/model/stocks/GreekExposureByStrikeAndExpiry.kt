/*
 * Holds one Greek exposure row for a single strike and expiry, decoded by kotlinx.serialization
 * with snake_case JSON keys mapped to camelCase properties.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every Greek value and the strike stay as raw strings, so callers must parse them; expiry and
 * strike use their property names as JSON keys, and expiry must be an ISO-8601 date such as
 * 2024-03-15.
 */
@Serializable
data class GreekExposureByStrikeAndExpiry(
    @SerialName("call_charm")
    val callCharm: String,
    @SerialName("call_delta")
    val callDelta: String,
    @SerialName("call_gex")
    val callGex: String,
    @SerialName("call_vanna")
    val callVanna: String,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val expiry: LocalDate,
    @SerialName("put_charm")
    val putCharm: String,
    @SerialName("put_delta")
    val putDelta: String,
    @SerialName("put_gex")
    val putGex: String,
    @SerialName("put_vanna")
    val putVanna: String,
    val strike: String
)
