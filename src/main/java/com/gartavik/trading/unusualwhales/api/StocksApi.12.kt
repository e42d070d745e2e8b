package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

public class StocksApi(
  private val ctx: ApiContext,
) {
  /**
   * Fundamental Breakdown
   *
   * Fetches the fundamental breakdown of a stock and returns the data of the response envelope.
   *
   * @param ticker Stock ticker symbol (string).
   */
  public suspend fun fundamentalBreakdown(ticker: String): JsonElement {
    // The ticker is inserted into the path as given, without encoding.
    val path = "/api/stock/${ticker}/fundamental-breakdown"
    // Non-success responses are rejected by ensureSuccess before the body is read, so decoding
    // below only runs on successful replies.
    val response = ensureSuccess(ctx.httpClient.get { url(path) })
    // Decoding failures are rethrown with the request path in the message.
    val envelope = try {
      response.body<DataEnvelope<JsonElement>>()
    } catch (e: SerializationException) {
      // Uses the package's own SerializationException, wrapping the kotlinx one as the cause.
      throw com.gartavik.trading.unusualwhales.SerializationException(
          "Failed to deserialize response from " + path + ": " + e.message, e)
    }
    return envelope.data
  }
}
