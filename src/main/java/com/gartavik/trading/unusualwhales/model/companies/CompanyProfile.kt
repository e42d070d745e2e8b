package com.gartavik.trading.unusualwhales.model.companies

import kotlinx.serialization.Serializable

/**
 * A company's profile; every field but the ticker may be absent and then decodes as null.
 */
@Serializable
data class CompanyProfile(
    val ticker: String,
    val name: String? = null,
    val sector: String? = null,
    val industry: String? = null,
    val description: String? = null,
    val website: String? = null,
)
