package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.IssueType
import com.gartavik.trading.unusualwhales.model.market.TopNetImpactEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

internal class MarketApi(private val ctx: ApiContext) {

    suspend fun topNetImpact(
        date: LocalDate?,
        issueTypes: List<IssueType>?,
        limit: Int?,
    ): List<TopNetImpactEntry> {
        val path = "/api/market/top-net-impact"
        // Non-success responses are rejected here, so only successful bodies reach decoding.
        val response = ensureSuccess(
            ctx.httpClient.get(path) {
                // Null arguments are omitted from the query entirely.
                date?.let { parameter("date", it.toString()) }
                // Each issue type becomes its own repeated "issue_types[]" query parameter; a null
                // or empty list adds none, leaving the filter off.
                issueTypes?.forEach { parameter("issue_types[]", it.apiValue) }
                limit?.let { parameter("limit", it) }
            }
        )
        // Only decoding of the body is mapped to the library's serialization error.
        return try {
            response.body<DataEnvelope<List<TopNetImpactEntry>>>()
        } catch (e: kotlinx.serialization.SerializationException) {
            // Rethrown as the library's own exception type with the request path in the message,
            // keeping the kotlinx exception as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }.data
    }
}
