/*
 * Lists sort keys for institutional activity, each serialized by @SerialName and given the same
 * text as apiValue.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InstitutionalActivityOrderBy(val apiValue: String) {
    @SerialName("units") UNITS("units"),
    @SerialName("units_change") UNITS_CHANGE("units_change");
}
