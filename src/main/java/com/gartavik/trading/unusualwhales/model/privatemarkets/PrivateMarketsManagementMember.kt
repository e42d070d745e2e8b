package com.gartavik.trading.unusualwhales.model.privatemarkets

import kotlinx.serialization.Serializable

/** One member of a private company's management. */
@Serializable
data class PrivateMarketsManagementMember(
    val name: String,
    val title: String? = null,
)
