package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.model.companies.EarningsEstimate
import kotlinx.serialization.Serializable

/** Earnings estimates response: the estimates sit under `data.estimates`. */
@Serializable
internal data class EarningsEstimatesEnvelope(val data: EarningsEstimatesPayload)

/**
 * The estimates list has no default, so a `data` without `estimates` fails to decode.
 */
@Serializable
internal data class EarningsEstimatesPayload(val estimates: List<EarningsEstimate>)
