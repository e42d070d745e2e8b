/*
 * Trade sides whose serial names and apiValue are identical uppercase strings, with ALL as its own
 * value.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Side of the trade. */
@Serializable
enum class Side(val apiValue: String) {
    @SerialName("ALL") ALL("ALL"),
    @SerialName("ASK") ASK("ASK"),
    @SerialName("BID") BID("BID"),
    @SerialName("MID") MID("MID"),
}
