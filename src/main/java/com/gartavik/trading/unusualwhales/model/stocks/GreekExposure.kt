/*
 * Holds the call and put charm, delta, gamma and vanna exposure values for a single date, mapping
 * the snake_case JSON keys to properties and reading the date from an ISO-8601 string.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GreekExposure(
    @SerialName("call_charm")
    val callCharm: String,
    @SerialName("call_delta")
    val callDelta: String,
    @SerialName("call_gamma")
    val callGamma: String,
    @SerialName("call_vanna")
    val callVanna: String,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("put_charm")
    val putCharm: String,
    @SerialName("put_delta")
    val putDelta: String,
    @SerialName("put_gamma")
    val putGamma: String,
    @SerialName("put_vanna")
    val putVanna: String
)
