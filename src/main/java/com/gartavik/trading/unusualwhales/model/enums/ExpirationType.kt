/*
 * Maps the two expiration kinds to wire strings; @SerialName drives serialization and apiValue
 * repeats it.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ExpirationType(val apiValue: String) {
    @SerialName("weekly") WEEKLY("weekly"),
    @SerialName("zero_dte") ZERO_DTE("zero_dte");
}
