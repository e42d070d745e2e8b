/*
 * Carries one decoded transcript statement; each field stays null when its JSON key is absent.
 */
package com.gartavik.trading.unusualwhales.model.companies

import kotlinx.serialization.Serializable

@Serializable
data class TranscriptStatement(
    val speaker: String? = null,
    val title: String? = null,
    val content: String? = null,
    val sentiment: Double? = null,
)
