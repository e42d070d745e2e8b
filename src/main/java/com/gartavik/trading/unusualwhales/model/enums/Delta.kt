package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Delta value. Used on the wire as `"25"` or `"10"`.
 */
@Serializable
enum class Delta(val apiValue: String) {
    /**
     * Entries are named with a D_ prefix because Kotlin identifiers cannot start with a digit.
     */
    @SerialName("25") D_25("25"),
    @SerialName("10") D_10("10");
}
