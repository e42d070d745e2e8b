/*
 * Enumerates four moneyness filters whose serial names and apiValue strings are the same lowercase
 * token.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class Moneyness(val apiValue: String) {
    @SerialName("all") ALL("all"),
    @SerialName("itm") ITM("itm"),
    @SerialName("otm") OTM("otm"),
    @SerialName("atm") ATM("atm")
}
