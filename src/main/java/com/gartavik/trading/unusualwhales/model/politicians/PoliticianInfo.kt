package com.gartavik.trading.unusualwhales.model.politicians

import kotlinx.serialization.Serializable

/** Entrada de la lista de políticos: id y name. */
@Serializable
data class PoliticianInfo(
    val id: String,
    val name: String,
)
