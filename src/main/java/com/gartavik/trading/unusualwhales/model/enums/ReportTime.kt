/*
 * Lists report timings, each serialized as the lowercase string that apiValue also holds.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReportTime(val apiValue: String) {
    /**
     * UNKNOWN is an ordinary listed value. With default Json settings, decoding an unlisted string
     * throws instead of falling back here.
     */
    @SerialName("unknown") UNKNOWN("unknown"),
    @SerialName("afterhours") AFTERHOURS("afterhours"),
    @SerialName("premarket") PREMARKET("premarket"),
    @SerialName("postmarket") POSTMARKET("postmarket"),
}
