/*
 * Two option sides, each serialized and exposed through apiValue as one lowercase word.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OptionType(val apiValue: String) {
    @SerialName("call") CALL("call"),
    @SerialName("put") PUT("put")
}
