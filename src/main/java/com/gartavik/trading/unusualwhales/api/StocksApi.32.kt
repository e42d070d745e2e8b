package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.stocks.OiPerStrike
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

// Holds the request that loads open interest per strike for a ticker,
// optionally on a given date.
public class StocksApi(private val ctx: ApiContext) {

  // Reads the body as T, wrapping decode failures in the client's own SerializationException.
  private suspend inline fun <reified T> HttpResponse.parse(path: String): T =
    try {
      body<T>()
    } catch (e: SerializationException) {
      // The fully qualified name is needed because the imported kotlinx SerializationException
      // shares the simple name; the cause is kept.
      throw com.gartavik.trading.unusualwhales.SerializationException(
        "Failed to deserialize response from $path: ${e.message}",
        e
      )
    }

  /**
   * oi-per-strike
   *
   * Get historical open interest per strike price.
   *
   * @param ticker Stock ticker.
   * @param date Date in `YYYY-MM-DD` format; not sent when null.
   * @return List of OiPerStrike
   */
  public suspend fun oiPerStrike(ticker: String, date: LocalDate? = null): List<OiPerStrike> {
    // The ticker is inserted as given, without encoding.
    val path = "/api/stock/$ticker/oi-per-strike"
    val response = ctx.httpClient.get(path) {
      // LocalDate.toString gives ISO form, so 2024-03-05 is sent as date=2024-03-05.
      date?.let { parameter("date", it.toString()) }
    }
    // The status is checked before decoding, so an error response is never parsed as the envelope;
    // the list is taken from its data field.
    val parsed = response.ensureSuccess().parse<DataEnvelope<List<OiPerStrike>>>(path)
    return parsed.data
  }

}
