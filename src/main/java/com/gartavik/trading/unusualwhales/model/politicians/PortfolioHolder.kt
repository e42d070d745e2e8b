/*
 * Maps one snake_case JSON portfolio holder onto Kotlin properties.
 */
package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PortfolioHolder(
    @SerialName("full_name") val fullName: String,
    val id: String,
    @SerialName("max_amount") val maxAmount: Double? = null,
    @SerialName("mid_amount") val midAmount: Double? = null,
    @SerialName("min_amount") val minAmount: Double? = null,
    val owner: String? = null,
)
