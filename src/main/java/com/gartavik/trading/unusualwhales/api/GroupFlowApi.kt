/*
 * Issues GET requests under /api/group-flow/{flowGroup}/greek-flow and decodes each response
 * through getEnvelope into a list of ticks, either across all expiries or for one expiry.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.GreekFlowExpiryTick
import com.gartavik.trading.unusualwhales.model.GreekFlowTick
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

class GroupFlowApi internal constructor(private val ctx: ApiContext) {

    suspend fun greekFlow(
        flowGroup: String,
        date: LocalDate? = null,
    ): List<GreekFlowTick> = ctx.httpClient.getEnvelope<List<GreekFlowTick>>("/api/group-flow/$flowGroup/greek-flow") {
        // The date query parameter is added only when a date is passed; with null it is left off.
        date?.let { parameter("date", it.toString()) }
    }

    /**
     * The expiry goes into the path as its ISO yyyy-MM-dd string, while date stays an optional
     * query parameter.
     */
    suspend fun greekFlowByExpiry(
        flowGroup: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekFlowExpiryTick> = ctx.httpClient.getEnvelope<List<GreekFlowExpiryTick>>(
        "/api/group-flow/$flowGroup/greek-flow/$expiry",
    ) {
        date?.let { parameter("date", it.toString()) }
    }
}
