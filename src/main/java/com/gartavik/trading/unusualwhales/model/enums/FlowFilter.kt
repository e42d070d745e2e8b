/*
 * Lists flow filter choices whose wire strings are PascalCase, unlike the lowercase strings of the
 * sibling enums.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FlowFilter(val apiValue: String) {
    @SerialName("NetPremium") NET_PREMIUM("NetPremium"),
    @SerialName("Volume") VOLUME("Volume"),
    @SerialName("Trades") TRADES("Trades");
}
