/*
 * Maps sort direction to a lowercase wire string, which is both the JSON form and apiValue.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class OrderDirection(val apiValue: String) {
    @SerialName("asc") ASC("asc"),
    @SerialName("desc") DESC("desc"),
}
