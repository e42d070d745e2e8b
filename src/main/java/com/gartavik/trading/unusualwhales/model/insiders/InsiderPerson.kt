package com.gartavik.trading.unusualwhales.model.insiders

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Person or entity info. Only [name] is required; every other field may be missing.
 */
@Serializable
data class InsiderPerson(
    val cik: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    val id: Int? = null,
    @SerialName("is_person") val isPerson: Boolean? = null,
    @SerialName("logo_url") val logoUrl: String? = null,
    val name: String,
    @SerialName("name_slug") val nameSlug: String? = null,
    @SerialName("social_links") val socialLinks: List<String>? = null,
    val ticker: String? = null,
)
