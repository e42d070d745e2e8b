package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.model.InsiderStatistics
import com.gartavik.trading.unusualwhales.model.MarketTide
import com.gartavik.trading.unusualwhales.model.OiChange
import com.gartavik.trading.unusualwhales.model.enums.IssueType
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.enums.Sector
import com.gartavik.trading.unusualwhales.model.market.Correlation
import com.gartavik.trading.unusualwhales.model.market.EconomicEvent
import com.gartavik.trading.unusualwhales.model.market.FdaCalendarEntry
import com.gartavik.trading.unusualwhales.model.market.MarketOptionsVolume
import com.gartavik.trading.unusualwhales.model.market.MoversReport
import com.gartavik.trading.unusualwhales.model.market.SectorEtf
import com.gartavik.trading.unusualwhales.model.market.TopNetImpactEntry
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException

/**
 * Wraps the market endpoints. Calls go through the shared HTTP client held in ApiContext, so the
 * path is resolved against its configured base URL; every call unwraps the response's data envelope.
 * Built only through the internal constructor, so callers outside this module get an instance from
 * the surrounding client rather than creating one.
 */
public class MarketApi internal constructor(private val ctx: ApiContext) {
    internal companion object {
        const val PATH_OI_CHANGE = "/api/market/oi-change"
        private const val BASE = "/api/market"
    }

    /** Correlations between the given tickers. */
    public suspend fun correlations(
        tickers: String,
        interval: String? = null,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
    ): List<Correlation> {
        val path = "/api/market/correlations"
        val response = ctx.httpClient.get(path) {
            parameter("tickers", tickers)
            // Null arguments are left out of the query entirely rather than sent empty.
            interval?.let { parameter("interval", it) }
            // LocalDate.toString() gives ISO form, e.g. 2024-03-05.
            startDate?.let { parameter("start_date", it.toString()) }
            endDate?.let { parameter("end_date", it.toString()) }
        }.ensureSuccess()
        try {
            // The API wraps the list in a DataEnvelope, so only its data field is returned; an
            // empty list comes back as-is.
            return response.body<DataEnvelope<List<Correlation>>>().data
        } catch (e: SerializationException) {
            // The library's SerializationException is rethrown as this package's own type, naming
            // the path and keeping the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

    /** GET /api/market/economic-calendar */
    suspend fun economicCalendar(): List<EconomicEvent> {
        val path = "/api/market/economic-calendar"
        // Non-success statuses are handled by ensureSuccess before the body is read, so
        // deserialization only runs on successful responses.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Deserialization failures are rethrown as the library's own exception, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<EconomicEvent>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // The endpoint wraps the list in a data envelope; only its data field is returned, so
        // callers never see the wrapper.
        return envelope.data
    }

    /**
     * FDA drug calendar.
     *
     * All filters are optional; each one that is given is sent as a query parameter.
     * The response is checked for success and the `data` of its envelope is returned.
     */
    suspend fun fdaCalendar(
        announcedDateMin: LocalDate? = null,
        announcedDateMax: LocalDate? = null,
        targetDateMin: String? = null,
        targetDateMax: String? = null,
        drug: String? = null,
        ticker: String? = null,
        limit: Int? = null,
    ): List<FdaCalendarEntry> {
        val path = "/api/market/fda-calendar"
        // The status is checked before the body is read, so error responses never reach
        // deserialization.
        val response = ensureSuccess(
            ctx.httpClient.get(path) {
                // LocalDate.toString() gives ISO-8601 form, e.g. 2024-03-05, so announced dates go
                // out as yyyy-MM-dd.
                announcedDateMin?.let { parameter("announced_date_min", it.toString()) }
                announcedDateMax?.let { parameter("announced_date_max", it.toString()) }
                // Target dates are plain strings and are sent exactly as given, with no format
                // check here.
                targetDateMin?.let { parameter("target_date_min", it) }
                targetDateMax?.let { parameter("target_date_max", it) }
                drug?.let { parameter("drug", it) }
                ticker?.let { parameter("ticker", it) }
                limit?.let { parameter("limit", it) }
            }
        )
        return try {
            val envelope: DataEnvelope<List<FdaCalendarEntry>> = response.body()
            envelope.data
        } catch (e: SerializationException) {
            // Re-thrown as the package's own SerializationException with the path in the message,
            // so callers see which endpoint returned a body that did not match the envelope; the
            // original exception is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /** Market-wide aggregate insider buy/sell statistics. */
    suspend fun insiderBuySells(limit: Int? = null): List<InsiderStatistics> {
        val path = "/api/market/insider-buy-sells"
        val response = ctx.httpClient.get(path) {
            // A null limit sends no `limit` parameter at all, so the server's default applies.
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        return try {
            // The body is wrapped in a `data` field, so only that list is returned and the
            // envelope is discarded.
            response.body<DataEnvelope<List<InsiderStatistics>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            // kotlinx decoding errors are rethrown as the library's own SerializationException,
            // keeping the cause and naming the path.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

    /** Get market tide interval data */
    public suspend fun marketTide(
        date: LocalDate? = null,
        otmOnly: Boolean? = null,
        interval5m: Boolean? = null,
    ): List<MarketTide> {
        val path = "/api/market/market-tide"
        val httpResponse = ctx.httpClient.prepareGet {
            url(path)
            // Null arguments are left out of the query entirely. A date goes out in ISO form, e.g.
            // 2024-03-15.
            date?.let { parameter("date", it.toString()) }
            otmOnly?.let { parameter("otm_only", it) }
            interval5m?.let { parameter("interval_5m", it) }
        }.execute().ensureSuccess()
        return try {
            val envelope =
                httpResponse.body<DataEnvelope<List<MarketTide>>>()
            envelope.data
        } catch (e: SerializationException) {
            // Translates kotlinx's SerializationException into this package's own exception type,
            // keeping the original as the cause and naming the path. Callers catch one type for
            // malformed bodies.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Returns open interest changes for the given date.
     * @param date Trading date (yyyy-mm-dd).
     * @param limit Maximum number of results to return.
     * @param order Sort order: [OrderDirection.ASC] or [OrderDirection.DESC].
     */
    suspend fun oiChange(
        date: LocalDate? = null,
        limit: Int? = null,
        order: OrderDirection? = null,
    ): List<OiChange> {
        val response = ctx.httpClient.get(PATH_OI_CHANGE) {
            // Ktor's parameter() skips null values, so each filter left null is simply absent from
            // the query string and the server's default applies.
            parameter("date", date?.toString())
            parameter("limit", limit)
            // Sends the enum's apiValue rather than its Kotlin name, which may differ in case or
            // spelling.
            parameter("order", order?.apiValue)
        }.ensureSuccess()
        // Only decoding failures are rethrown as the library's own serialization error
        val envelope = try {
            response.body<DataEnvelope<List<OiChange>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is required because the kotlinx SerializationException
            // import shadows the library's exception of the same simple name.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $PATH_OI_CHANGE: ${e.message}",
                e,
            )
        }
        // Only the data payload of the envelope is returned to callers.
        return envelope.data
    }

    public suspend fun sectorEtfs(): List<SectorEtf> {
        val path = "/api/market/sector-etfs"
        // Non-success statuses are handled by ensureSuccess before any body parsing is attempted.
        val response = ctx.httpClient.get(path).ensureSuccess()
        return try {
            // The payload sits under the envelope's data field; only kotlinx
            // SerializationException is translated here, so other body-read failures propagate
            // unchanged.
            response.body<DataEnvelope<List<SectorEtf>>>().data
        } catch (e: SerializationException) {
            // Rethrow as the library's own exception type, naming the endpoint that failed
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
    }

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

    /**
     * Total options volume of the market.
     * Endpoint: `GET /api/market/total-options-volume`.
     * Response: `DataEnvelope<List<MarketOptionsVolume>>`.
     */
    suspend fun totalOptionsVolume(limit: Int? = null): List<MarketOptionsVolume> {
        val path = "/api/market/total-options-volume"
        // ensureSuccess runs before decoding, so an error status never reaches deserialization.
        val response = ctx.httpClient.get(path) {
            // A null limit leaves the query parameter out entirely, so the server's default
            // applies.
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        // Only the kotlinx SerializationException is rewrapped into the library's own exception,
        // carrying the request path for context; any other failure thrown while reading the body
        // propagates unchanged.
        val env: DataEnvelope<List<MarketOptionsVolume>> = try {
            response.body()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // The envelope is unwrapped here, so callers receive only the list.
        return env.data
    }

    /**
     * The date query parameter is sent only when a date is given; null omits it.
     */
    suspend fun sectorTide(sector: Sector, date: LocalDate? = null): List<MarketTide> =
        get("$BASE/${sector.apiValue}/sector-tide") { date?.let { parameter("date", it.toString()) } }

    // Sends a GET to the path, checks the status and returns the envelope's data.
    private suspend inline fun <reified T> get(path: String, block: HttpRequestBuilder.() -> Unit = {}): T {
        // ensureSuccess runs before decoding, so an error status never reaches the envelope
        // parsing.
        val response = ctx.httpClient.get {
            url(path)
            block()
        }.ensureSuccess()
        try {
            return response.body<DataEnvelope<T>>().data
        } catch (e: SerializationException) {
            // Only kotlinx SerializationException is wrapped; other body errors propagate
            // unchanged. The message names the request path so decode failures can be traced to an
            // endpoint.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    // ETF tide data for a ticker, optionally limited to one date.
    suspend fun etfTide(ticker: String, date: LocalDate? = null): List<MarketTide> =
        ctx.httpClient.getEnvelope("/api/market/$ticker/etf-tide") {
            // A null date adds no query parameter; otherwise LocalDate.toString() sends ISO
            // format, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }

    /**
     * Returns the market movers report, unwrapped from the data envelope; deserialization failures
     * are rethrown with the request path attached.
     * Endpoint: `GET /api/market/movers`
     */
    suspend fun movers(): MoversReport {
        val path = "/api/market/movers"
        // The path is relative, so it resolves against whatever base URL the shared client
        // carries.
        val resp: HttpResponse = ctx.httpClient.prepareGet(path).execute()
        // Status is checked before decoding, so an error body is never parsed as a movers report.
        val checked = resp.ensureSuccess()
        val envelope = try {
            checked.body<DataEnvelope<MoversReport>>()
        } catch (e: SerializationException) {
            // Only kotlinx SerializationException is caught and rewrapped with the request path;
            // other exceptions from body() propagate unchanged.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // The report sits under the envelope's data field.
        return envelope.data
    }
}
