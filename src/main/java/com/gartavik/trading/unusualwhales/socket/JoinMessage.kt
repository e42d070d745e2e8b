package com.gartavik.trading.unusualwhales.socket

import kotlinx.serialization.Serializable

/** The join the socket sends once per channel: `{"channel": name}`. */
@Serializable
internal data class JoinMessage(val channel: String)
