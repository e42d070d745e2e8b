package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.BalanceSheet
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.SerializationException

class StocksApi internal constructor(private val ctx: ApiContext) {

    /**
     * Balance sheets for [ticker] (`/api/stock/{ticker}/balance-sheets`).
     */
    suspend fun balanceSheets(ticker: String): List<BalanceSheet> {
        // The ticker is inserted into the path as given, with no encoding.
        val path = "/api/stock/$ticker/balance-sheets"
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Only decoding failures are wrapped; HTTP errors come from ensureSuccess.
        val envelope = try {
            response.body<DataEnvelope<List<BalanceSheet>>>()
        } catch (e: SerializationException) {
            // Fully qualified to avoid clashing with the imported kotlinx SerializationException;
            // the original is kept as the cause and the path is named in the message.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // Only the inner data list is returned.
        return envelope.data
    }
}
