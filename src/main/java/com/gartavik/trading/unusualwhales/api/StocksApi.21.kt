package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.IncomeStatement

import io.ktor.client.call.body
import io.ktor.client.request.get

import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {

    suspend fun incomeStatements(ticker: String): List<IncomeStatement> {
        // ticker is interpolated into the path as given, without encoding, so it must already be a
        // valid path segment.
        val path = "/api/stock/$ticker/income-statements"
        // Non-success statuses are handled by ensureSuccess before any body parsing is attempted.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Deserialization failures are rethrown as the library's own exception type, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<IncomeStatement>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // Only the data list is returned; any other envelope fields are dropped.
        return envelope.data
    }
}
