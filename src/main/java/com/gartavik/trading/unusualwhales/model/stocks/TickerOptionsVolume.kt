package com.gartavik.trading.unusualwhales.model.stocks

import kotlinx.datetime.LocalDate
import kotlinx.datetime.serializers.LocalDateIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Aggregated options volume and premium for the ticker.
 * @param avg30DayCallVolume Average daily call volume over the last 30 days.
 * @param avg30DayPutVolume Average daily put volume over the last 30 days.
 * @param avg7DayCallVolume Average daily call volume over the last 7 days.
 * @param avg7DayPutVolume Average daily put volume over the last 7 days.
 * @param avg3DayCallVolume Average daily call volume over the last 3 days.
 * @param avg3DayPutVolume Average daily put volume over the last 3 days.
 * @param callOpenInterest Total outstanding call contracts (open interest).
 * @param callVolume Total call volume for the day.
 * @param putOpenInterest Total outstanding put contracts (open interest).
 * @param putVolume Total put volume for the day.
 * @param bearishPremium Total premium for aggressive bearish trades (puts bought, calls sold).
 * @param bullishPremium Total premium for aggressive bullish trades (calls bought, puts sold).
 * @param callPremium Total call premium for the day.
 * @param putPremium Total put premium for the day.
 * @param netCallPremium Call ask premium minus call bid premium. Positive means net buying pressure, negative means net selling.
 * @param netPutPremium Put ask premium minus put bid premium. Positive means net buying pressure, negative means net selling.
 * @param callVolumeAskSide Call volume that was purchased at the ask (buy) price.
 * @param callVolumeBidSide Call volume that was sold at the bid (sell) price.
 * @param putVolumeAskSide Put volume that was purchased at the ask (buy) price.
 * @param putVolumeBidSide Put volume that was sold at the bid (sell) price.
 * @param date Trading date for this snapshot.
 */
@Serializable
data class TickerOptionsVolume(
    @SerialName("avg_30_day_call_volume") val avg30DayCallVolume: String,
    @SerialName("avg_30_day_put_volume") val avg30DayPutVolume: String,
    @SerialName("avg_3_day_call_volume") val avg3DayCallVolume: String,
    @SerialName("avg_3_day_put_volume") val avg3DayPutVolume: String,
    @SerialName("avg_7_day_call_volume") val avg7DayCallVolume: String,
    @SerialName("avg_7_day_put_volume") val avg7DayPutVolume: String,
    @SerialName("bearish_premium") val bearishPremium: String,
    @SerialName("bullish_premium") val bullishPremium: String,
    @SerialName("call_open_interest") val callOpenInterest: Long,
    @SerialName("call_premium") val callPremium: String,
    @SerialName("call_volume") val callVolume: Long,
    @SerialName("call_volume_ask_side") val callVolumeAskSide: Long,
    @SerialName("call_volume_bid_side") val callVolumeBidSide: Long,
    @Serializable(with = LocalDateIso8601Serializer::class)
    val date: LocalDate,
    @SerialName("net_call_premium") val netCallPremium: String,
    @SerialName("net_put_premium") val netPutPremium: String,
    @SerialName("put_open_interest") val putOpenInterest: Long,
    @SerialName("put_premium") val putPremium: String,
    @SerialName("put_volume") val putVolume: Long,
    @SerialName("put_volume_ask_side") val putVolumeAskSide: Long,
    @SerialName("put_volume_bid_side") val putVolumeBidSide: Long,
)
