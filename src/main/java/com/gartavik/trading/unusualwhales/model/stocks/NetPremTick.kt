/*
 * Holds one tick of call and put volumes, net premiums and net delta, decoded from JSON with
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.stocks

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property reads the snake_case key named in its SerialName, except date, which uses its own
 * name and must be an ISO-8601 YYYY-MM-DD string; premiums and delta stay strings, so callers must
 * parse them before doing arithmetic.
 */
@Serializable
data class NetPremTick(
    @SerialName("call_volume")
    val callVolume: Long,
    @SerialName("call_volume_ask_side")
    val callVolumeAskSide: Long,
    @SerialName("call_volume_bid_side")
    val callVolumeBidSide: Long,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("net_call_premium")
    val netCallPremium: String,
    @SerialName("net_call_volume")
    val netCallVolume: Long,
    @SerialName("net_delta")
    val netDelta: String,
    @SerialName("net_put_premium")
    val netPutPremium: String,
    @SerialName("net_put_volume")
    val netPutVolume: Long,
    @SerialName("put_volume")
    val putVolume: Long,
    @SerialName("put_volume_ask_side")
    val putVolumeAskSide: Long,
    @SerialName("put_volume_bid_side")
    val putVolumeBidSide: Long,
    @SerialName("tape_time")
    val tapeTime: Instant
)
