package com.gartavik.trading.unusualwhales.model.market

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The market's top gainers and losers of the day. */
@Serializable
data class MoversReport(
    val gainers: List<Mover> = emptyList(),
    val losers: List<Mover> = emptyList(),
) {
    /** One mover; price and change stay strings. */
    @Serializable
    data class Mover(
        val ticker: String,
        val close: String? = null,
        @SerialName("change_perc") val changePerc: String? = null,
    )
}
