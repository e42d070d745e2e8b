/*
 * Serializable wrapper whose single `data` property holds a DividendsPayload.
 */
package com.gartavik.trading.unusualwhales.api

import kotlinx.serialization.Serializable

@Serializable
internal data class DividendsEnvelope(val data: DividendsPayload)
