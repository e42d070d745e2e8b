/*
 * Offers three sort keys for latest filings, each with identical @SerialName and apiValue strings.
 */
package com.gartavik.trading.unusualwhales.model.enums

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LatestFilingsOrderBy(val apiValue: String) {
    @SerialName("name") NAME("name"),
    @SerialName("short_name") SHORT_NAME("short_name"),
    @SerialName("cik") CIK("cik")
}
