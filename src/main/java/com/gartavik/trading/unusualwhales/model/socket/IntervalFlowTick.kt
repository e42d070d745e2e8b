package com.gartavik.trading.unusualwhales.model.socket

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Interval flow tick received over the socket.
 */
@Serializable
data class IntervalFlowTick(
    val ticker: String,
    @SerialName("interval_type") val intervalType: String,
    @SerialName("start_time") val startTime: Instant,
    @SerialName("tape_time") val tapeTime: Instant,

    val transactions: Long = 0,
    @SerialName("call_vol") val callVol: Long = 0,
    @SerialName("put_vol") val putVol: Long = 0,
    @SerialName("call_vol_ask_side") val callVolAskSide: Long = 0,
    @SerialName("call_vol_bid_side") val callVolBidSide: Long = 0,
    @SerialName("call_vol_neutral_side") val callVolNeutralSide: Long = 0,
    @SerialName("put_vol_ask_side") val putVolAskSide: Long = 0,
    @SerialName("put_vol_bid_side") val putVolBidSide: Long = 0,
    @SerialName("put_vol_neutral_side") val putVolNeutralSide: Long = 0,

    @SerialName("call_sweep_vol") val callSweepVol: Long = 0,
    @SerialName("put_sweep_vol") val putSweepVol: Long = 0,
    @SerialName("call_floor_vol") val callFloorVol: Long = 0,
    @SerialName("put_floor_vol") val putFloorVol: Long = 0,
    @SerialName("call_cross_vol") val callCrossVol: Long = 0,
    @SerialName("put_cross_vol") val putCrossVol: Long = 0,
    @SerialName("call_multi_vol") val callMultiVol: Long = 0,
    @SerialName("put_multi_vol") val putMultiVol: Long = 0,

    @SerialName("cum_net_call_delta") val cumNetCallDelta: Long = 0,
    @SerialName("cum_net_put_delta") val cumNetPutDelta: Long = 0,
    @SerialName("net_call_prem") val netCallPrem: Long = 0,
    @SerialName("net_put_prem") val netPutPrem: Long = 0,

    @SerialName("avg_dte") val avgDte: String? = null,
    @SerialName("avg_otm") val avgOtm: String? = null,
    @SerialName("avg_size") val avgSize: String? = null,
    @SerialName("avg_prem") val avgPrem: String? = null,

    val open: String? = null,
    val close: String? = null,

    @SerialName("implied_move_perc_30d_open") val impliedMovePerc30dOpen: Double? = null,
    @SerialName("implied_move_perc_30d_close") val impliedMovePerc30dClose: Double? = null,
    @SerialName("volatility_30d_open") val volatility30dOpen: Double? = null,
    @SerialName("volatility_30d_close") val volatility30dClose: Double? = null,
    @SerialName("delta_flow") val deltaFlow: Long? = null,
    @SerialName("gamma_flow") val gammaFlow: Long? = null,
    @SerialName("vega_flow") val vegaFlow: Long? = null,
    @SerialName("dir_delta_flow") val dirDeltaFlow: Long? = null,
    @SerialName("dir_gamma_flow") val dirGammaFlow: Long? = null,
    @SerialName("dir_vega_flow") val dirVegaFlow: Long? = null,
)
