/*
 * Holds one date's volume counts at a single option price, read from snake_case JSON keys through
 * kotlinx.serialization.
 */
package com.gartavik.trading.unusualwhales.model.options

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is required and non-null, so decoding fails if any key is missing; date, price,
 * transactions and volume use their own names as keys, and price stays text.
 */
@Serializable
data class OptionContractPriceLevelVolume(
    @SerialName("ask_vol") val askVol: Long,
    @SerialName("bid_vol") val bidVol: Long,
    @SerialName("cross_vol") val crossVol: Long,
    val date: LocalDate,
    @SerialName("floor_vol") val floorVol: Long,
    @SerialName("mid_vol") val midVol: Long,
    @SerialName("multi_vol") val multiVol: Long,
    val price: String,
    @SerialName("sweep_vol") val sweepVol: Long,
    val transactions: Long,
    val volume: Long,
)
