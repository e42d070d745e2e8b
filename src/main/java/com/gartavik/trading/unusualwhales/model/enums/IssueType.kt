/*
 * Maps issue kinds to exact strings, including a space and mixed case in "Common Stock". Decoding
 * matches these strings case-sensitively.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class IssueType(val apiValue: String) {
    @SerialName("Common Stock") COMMON_STOCK("Common Stock"),
    @SerialName("ETF") ETF("ETF"),
    @SerialName("Index") INDEX("Index"),
    @SerialName("ADR") ADR("ADR")
}
