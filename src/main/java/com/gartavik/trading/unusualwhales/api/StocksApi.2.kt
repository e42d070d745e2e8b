package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.OptionContractScreenerResult
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

class StocksApi(private val ctx: ApiContext) {
    /**
     * Near-the-money option contracts across one or more expiries.
     */
    suspend fun atmChains(ticker: String, expirations: List<LocalDate>): List<OptionContractScreenerResult> {
        val path = "/api/stock/$ticker/atm-chains"
        val response = ctx.httpClient.get(path) {
            // Each date becomes its own repeated "expirations[]" query parameter, formatted
            // ISO-8601 by LocalDate.toString(), e.g. two dates give
            // expirations[]=2024-01-19&expirations[]=2024-01-26; an empty list sends none.
            expirations.forEach { parameter("expirations[]", it.toString()) }
        }.ensureSuccess()
        // Only deserialization failures are rewrapped; HTTP errors come from ensureSuccess.
        val envelope = try {
            response.body<DataEnvelope<List<OptionContractScreenerResult>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the imported kotlinx
            // SerializationException shadows the library's own type.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // Only the list inside the data envelope is returned; the envelope wrapper is dropped.
        return envelope.data
    }
}
