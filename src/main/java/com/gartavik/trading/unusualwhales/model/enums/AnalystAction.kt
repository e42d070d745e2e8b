/*
 * Maps analyst action kinds to their wire text; kotlinx serialization uses each @SerialName, and
 * apiValue repeats that same string.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AnalystAction(val apiValue: String) {
    @SerialName("initiated") INITIATED("initiated"),
    @SerialName("reiterated") REITERATED("reiterated"),
    @SerialName("downgraded") DOWNGRADED("downgraded"),
    @SerialName("upgraded") UPGRADED("upgraded"),
    @SerialName("maintained") MAINTAINED("maintained"),
    @SerialName("assumes") ASSUMES("assumes"),
    @SerialName("reinstated") REINSTATED("reinstated"),
    /**
     * These two wire values contain a space, unlike the constant names.
     */
    @SerialName("target raised") TARGET_RAISED("target raised"),
    @SerialName("target lowered") TARGET_LOWERED("target lowered");
}
