/*
 * Maps institution tags to snake_case wire strings, with apiValue kept equal to each @SerialName.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class InstitutionTag(val apiValue: String) {
    @SerialName("activist") ACTIVIST("activist"),
    @SerialName("value_investor") VALUE_INVESTOR("value_investor");
}
