/*
 * Wraps four GET endpoints for a single option contract. Each one puts the contract id in the path
 * and adds only the optional query parameters that are non-null. Every method follows the same
 * order: build the path, send it through the context's shared httpClient, pass the response
 * through ensureSuccess, then decode it into a list. A kotlinx SerializationException is rethrown
 * as the library's own SerializationException, with the path in the message. Three endpoints
 * unwrap a data field, while historic reads a chains field instead.
 */
package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.model.enums.Side
import com.gartavik.trading.unusualwhales.model.options.OptionContractHistory
import com.gartavik.trading.unusualwhales.model.options.OptionContractMinuteTick
import com.gartavik.trading.unusualwhales.model.options.OptionContractPriceLevelVolume
import com.gartavik.trading.unusualwhales.model.options.OptionTradeEntry
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.datetime.LocalDate

/**
 * Keeps no state of its own beyond ctx, so concurrent calls share only the context's client.
 */
public class OptionContractApi(private val ctx: ApiContext) {

    /**
     * Returns option trades for one contract, optionally filtered by side,
     * minimum premium and date, and capped by `limit`.
     */
    public suspend fun flow(
        id: String,
        side: Side? = null,
        minPremium: String? = null,
        limit: Int? = null,
        date: LocalDate? = null,
    ): List<OptionTradeEntry> {
        // The id is interpolated into the path verbatim, so its characters become part of the URL
        // path as given.
        val path = "/api/option-contract/$id/flow"
        val response = ctx.httpClient.get(path) {
            // A null argument leaves that parameter out of the query entirely, rather than sending
            // an empty value. Side is sent as its apiValue, not as the enum name.
            side?.let { parameter("side", it.apiValue) }
            minPremium?.let { parameter("min_premium", it) }
            limit?.let { parameter("limit", it) }
            // LocalDate.toString yields the ISO YYYY-MM-DD form used for every date parameter in
            // this class.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding only runs after ensureSuccess has accepted the status, so this catch covers
        // body-shape mismatches, not HTTP errors.
        return try {
            response.body<OptionTradeFlowEnvelope>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Returns historical chain data for a specific option contract. Add
     * `limit` to limit the number of results.
     */
    public suspend fun historic(id: String, limit: Int? = null): List<OptionContractHistory> {
        val path = "/api/option-contract/$id/historic"
        val response = ctx.httpClient.get(path) {
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        return try {
            // This endpoint's payload is unwrapped from chains rather than data, so it uses its
            // own wrapper type.
            val wrapper = response.body<OptionContractHistoricWrapper>()
            wrapper.chains
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Returns intraday minute ticks for a specific option contract,
     * optionally for a given date.
     */
    public suspend fun intraday(id: String, date: LocalDate? = null): List<OptionContractMinuteTick> {
        val path = "/api/option-contract/$id/intraday"
        // The date is the only optional filter here; when it is null, the request carries no query
        // string.
        val response = ctx.httpClient.get(path) { date?.let { parameter("date", it.toString()) } }.ensureSuccess()
        return try {
            response.body<DataEnvelope<List<OptionContractMinuteTick>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Returns the volume per price level for a specific option contract,
     * optionally for a given date.
     */
    public suspend fun volumeProfile(id: String, date: LocalDate? = null): List<OptionContractPriceLevelVolume> {
        val path = "/api/option-contract/$id/volume-profile"
        val response = ctx.httpClient.get(path) { date?.let { parameter("date", it.toString()) } }.ensureSuccess()
        return try {
            response.body<DataEnvelope<List<OptionContractPriceLevelVolume>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }
}
