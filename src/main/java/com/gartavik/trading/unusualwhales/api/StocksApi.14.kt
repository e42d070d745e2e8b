package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposureByExpiry
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Instances come only from inside this module; every request goes through the shared client held
 * by the ApiContext.
 */
class StocksApi internal constructor(private val ctx: ApiContext) {
    /**
     * Greek exposure per expiry for [ticker], optionally limited to the given [date].
     */
    suspend fun greekExposureByExpiry(
        ticker: String,
        date: LocalDate? = null,
    ): List<GreekExposureByExpiry> = ctx.httpClient.getEnvelope("/api/stock/${ticker}/greek-exposure/expiry") {
        // With no date the parameter is left off entirely; a date is sent in ISO form, e.g.
        // 2024-03-15.
        if (date != null) parameter("date", date.toString())
    }
}
