package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.SerializationException as UwSerializationException
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.DataEnvelope
import com.gartavik.trading.unusualwhales.http.PagedEnvelope
import com.gartavik.trading.unusualwhales.http.ensureSuccess
import com.gartavik.trading.unusualwhales.http.getEnvelope
import com.gartavik.trading.unusualwhales.http.getPaged
import com.gartavik.trading.unusualwhales.model.FlowAlert
import com.gartavik.trading.unusualwhales.model.GreekFlowExpiryTick
import com.gartavik.trading.unusualwhales.model.GreekFlowTick
import com.gartavik.trading.unusualwhales.model.InsiderStatistics
import com.gartavik.trading.unusualwhales.model.OiChange
import com.gartavik.trading.unusualwhales.model.OptionContractScreenerResult
import com.gartavik.trading.unusualwhales.model.SpotGreekExposure
import com.gartavik.trading.unusualwhales.model.enums.CandleSize
import com.gartavik.trading.unusualwhales.model.enums.Delta
import com.gartavik.trading.unusualwhales.model.enums.FlowFilter
import com.gartavik.trading.unusualwhales.model.enums.OptionType
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.enums.Sector
import com.gartavik.trading.unusualwhales.model.enums.Side
import com.gartavik.trading.unusualwhales.model.enums.TechIndicatorInterval
import com.gartavik.trading.unusualwhales.model.enums.TechSeriesType
import com.gartavik.trading.unusualwhales.model.stocks.BalanceSheet
import com.gartavik.trading.unusualwhales.model.stocks.CashFlow
import com.gartavik.trading.unusualwhales.model.stocks.EarningsHistoryEntry
import com.gartavik.trading.unusualwhales.model.stocks.ExpiryBreakdown
import com.gartavik.trading.unusualwhales.model.stocks.Financials
import com.gartavik.trading.unusualwhales.model.stocks.FlowPerExpiry
import com.gartavik.trading.unusualwhales.model.stocks.FlowPerStrike
import com.gartavik.trading.unusualwhales.model.stocks.GreekEntry
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposure
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposureByExpiry
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposureByStrike
import com.gartavik.trading.unusualwhales.model.stocks.GreekExposureByStrikeAndExpiry
import com.gartavik.trading.unusualwhales.model.stocks.IncomeStatement
import com.gartavik.trading.unusualwhales.model.stocks.InterpolatedIvEntry
import com.gartavik.trading.unusualwhales.model.stocks.IvRankEntry
import com.gartavik.trading.unusualwhales.model.stocks.IvTermStructureEntry
import com.gartavik.trading.unusualwhales.model.stocks.MaxPainEntry
import com.gartavik.trading.unusualwhales.model.stocks.NetPremTick
import com.gartavik.trading.unusualwhales.model.stocks.NopeTick
import com.gartavik.trading.unusualwhales.model.stocks.OffLitPriceLevel
import com.gartavik.trading.unusualwhales.model.stocks.OhlcCandle
import com.gartavik.trading.unusualwhales.model.stocks.OiPerExpiry
import com.gartavik.trading.unusualwhales.model.stocks.OiPerStrike
import com.gartavik.trading.unusualwhales.model.stocks.OptionContractDetail
import com.gartavik.trading.unusualwhales.model.stocks.OptionPriceLevel
import com.gartavik.trading.unusualwhales.model.stocks.Ownership
import com.gartavik.trading.unusualwhales.model.stocks.RealizedVolatilityEntry
import com.gartavik.trading.unusualwhales.model.stocks.RiskReversalSkew
import com.gartavik.trading.unusualwhales.model.stocks.SpotGexPerMinute
import com.gartavik.trading.unusualwhales.model.stocks.StockInfo
import com.gartavik.trading.unusualwhales.model.stocks.StockState
import com.gartavik.trading.unusualwhales.model.stocks.TickerOptionsVolume
import com.gartavik.trading.unusualwhales.model.stocks.VolatilityStatistics
import com.gartavik.trading.unusualwhales.model.stocks.VolumeOiByExpiry
import com.gartavik.trading.unusualwhales.paging.Page
import com.gartavik.trading.unusualwhales.paging.streamPagesByPageNumber
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlin.ReplaceWith
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonElement

/**
 * Stock data endpoints: the per-ticker endpoints under /api/stock/...
 * Each call issues one request through ctx.httpClient, the client of the shared ApiContext, so base
 * URL and auth come from that client, which must resolve relative paths; the class holds no other
 * state. The constructor is internal, so callers get this API only through the library, which
 * supplies the shared ApiContext and its HTTP client.
 */
public class StocksApi internal constructor(private val ctx: ApiContext) {
    // Requests the ticker list for one sector and unwraps the data envelope.
    suspend fun tickersInSector(sector: Sector): List<String> {
        val path = "/api/stock/${sector.apiValue}/tickers"
        val response = ctx.httpClient.get(path)
            .ensureSuccess()
        return try {
            // The body is read only after ensureSuccess, so a non-success status surfaces from
            // that check rather than as a parse failure on an error body.
            response.body<DataEnvelope<List<String>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            // The library's exception is rewrapped with the request path, keeping the cause, so
            // callers see one exception type naming the failing endpoint.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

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

    /** Stock cash flows. `GET /api/stock/{ticker}/cash-flows` */
    public suspend fun cashFlows(ticker: String): List<CashFlow> {
        // The ticker is interpolated as is, without URL encoding.
        val path = "/api/stock/$ticker/cash-flows"
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Wraps the kotlinx error in the library's own SerializationException, keeping the request
        // path and the original cause.
        val envelope = try {
            response.body<DataEnvelope<List<CashFlow>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // The response body is wrapped in a DataEnvelope, so only the inner list is returned to
        // callers.
        return envelope.data
    }

    // Loads the earnings history for one ticker and unwraps the data envelope of the response.
    public suspend fun earningsHistory(ticker: String): List<EarningsHistoryEntry> {
        // The ticker goes into the path unescaped.
        val path = "/api/stock/$ticker/earnings"
        // Non-success statuses are handled before any body decoding is attempted.
        val response = ensureSuccess(ctx.httpClient.get(path))
        val envelope = try {
            response.body<DataEnvelope<List<EarningsHistoryEntry>>>()
        } catch (e: SerializationException) {
            // Rethrows the library's decode failure as the package's own SerializationException,
            // naming the request path and keeping the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }

    // Fetches the expiry breakdown for a ticker, optionally filtered by date, and unwraps the data envelope.
    public suspend fun expiryBreakdown(ticker: String, date: LocalDate? = null): List<ExpiryBreakdown> {
        val path = "/api/stock/$ticker/expiry-breakdown"
        val response = ctx.httpClient.get(path) {
            // Omitting the parameter when date is null leaves the date choice to the server;
            // LocalDate.toString gives ISO form, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<ExpiryBreakdown>>>()
        } catch (e: SerializationException) {
            // Rewrapping as the library's own SerializationException, keeping the cause, lets
            // callers catch one type and see which path failed to decode.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
        // Only the data field reaches the caller; the envelope wrapper is dropped.
        return envelope.data
    }

    /**
     * Financials for a ticker, unwrapped from the response's data envelope.
     */
    suspend fun financials(ticker: String): Financials {
        // The ticker is interpolated into the path unchanged, so it is sent exactly as the caller
        // passed it.
        val path = "/api/stock/$ticker/financials"
        // Status is checked before decoding, so an error response never reaches the body parser.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<Financials>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
        // Only the envelope's data field is returned to the caller.
        return envelope.data
    }

    @Deprecated(
        "This endpoint is deprecated. Use client.optionTrades.flowAlerts(...) instead.",
        ReplaceWith("client.optionTrades.flowAlerts(...)"),
    )
    public suspend fun flowAlerts(
        ticker: String,
        limit: Int? = null,
        isAskSide: Boolean? = null,
        isBidSide: Boolean? = null,
    ): List<FlowAlert> {
        // The ticker is inserted into the path exactly as given, with no trimming or case change,
        // so whatever the caller passes is the path segment sent.
        val path = "/api/stock/$ticker/flow-alerts"
        val response = ctx.httpClient.get(path) {
            // Each filter is added only when non-null, so omitted arguments leave the query
            // parameter out entirely and the server's defaults apply.
            limit?.let { parameter("limit", it) }
            isAskSide?.let { parameter("is_ask_side", it) }
            isBidSide?.let { parameter("is_bid_side", it) }
        }.ensureSuccess()
        // Body decoding failures are rethrown as the library's own SerializationException.
        val envelope = try {
            response.body<DataEnvelope<List<FlowAlert>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data payload is returned; the rest of the envelope is dropped.
        return envelope.data
    }

    /**
     * Loads the flow-per-expiry entries for [ticker], unwrapped from the response envelope.
     */
    public suspend fun flowPerExpiry(ticker: String): List<FlowPerExpiry> {
        // The ticker is inserted into the path as is, with no URL encoding, so a ticker containing
        // '/' or '?' changes the requested route.
        val path = "/api/stock/${ticker}/flow-per-expiry"
        // The status is checked before decoding, so an error body is never parsed as an envelope.
        val response = ctx.httpClient.get(path).let { ensureSuccess(it) }
        val envelope = try {
            response.body<DataEnvelope<List<FlowPerExpiry>>>()
        } catch (e: SerializationException) {
            // This rethrows as the package's own SerializationException, so callers catch one
            // type, and the path shows which endpoint failed.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }

    // Fetches flow-per-strike intraday data for a ticker, optionally narrowed by date and filter.
    suspend fun flowPerStrikeIntraday(
        ticker: String,
        date: LocalDate? = null,
        filter: FlowFilter? = null,
    ): List<FlowPerStrike> {
        // The ticker is placed into the path as given, with no encoding or validation.
        val path = "/api/stock/$ticker/flow-per-strike-intraday"
        val response = ctx.httpClient.get(path) {
            // Null date or filter sends no parameter at all.
            if (date != null) parameter("date", date.toString())
            if (filter != null) parameter("filter", filter.apiValue)
        }.ensureSuccess()
        // The kotlinx SerializationException is rethrown as the package's own
        // SerializationException, keeping the path and the cause, so callers only handle the
        // library's exception type.
        val envelope: DataEnvelope<List<FlowPerStrike>> = try {
            response.body()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data field of the envelope is returned; any other envelope fields are dropped.
        return envelope.data
    }

    // Fetches recent flow entries for a ticker, with optional side and premium filters.
    suspend fun flowRecent(ticker: String, side: Side? = null, minPremium: String? = null): List<FlowPerExpiry> {
        // The ticker is placed into the path exactly as passed.
        return ctx.httpClient.getEnvelope("/api/stock/$ticker/flow-recent") {
            // A null side or minPremium adds no query parameter at all, so the request carries
            // only the filters the caller actually supplied.
            side?.let { parameter("side", it.apiValue) }
            minPremium?.let { parameter("min_premium", it) }
        }
    }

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

    // Fetches a stock's greek exposure, optionally filtered by date and timeframe.
    public suspend fun greekExposure(
        ticker: String,
        date: LocalDate? = null,
        timeframe: String? = null,
    ): List<GreekExposure> {
        // The ticker is put into the path as given, without encoding.
        val path = "/api/stock/$ticker/greek-exposure"
        val response = ctx.httpClient.get(path) {
            // Null filters add no query parameter; the date goes out as ISO text, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
            timeframe?.let { parameter("timeframe", it) }
        }
        // Runs before decoding so that an error body is never parsed as an envelope.
        val checked = ensureSuccess(response)
        val envelope: DataEnvelope<List<GreekExposure>> = try {
            checked.body()
        } catch (e: SerializationException) {
            // Rewraps the kotlinx SerializationException in the library's own exception of the
            // same simple name, fully qualified to avoid the import clash, so callers see one type
            // with the path.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        return envelope.data
    }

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

    /**
     * Greek exposure for [ticker] grouped by strike, optionally limited to one [date].
     */
    public suspend fun greekExposureByStrike(ticker: String, date: LocalDate? = null): List<GreekExposureByStrike> {
        val path = "/api/stock/$ticker/greek-exposure/strike"
        val builder = HttpRequestBuilder()
        builder.url(path)
        // Omitted entirely when date is null, so the server applies its own default rather than
        // receiving an empty value.
        date?.let { builder.parameter("date", it.toString()) }
        builder.method = HttpMethod.Get
        // Non-success statuses are handled by ensureSuccess before any decoding, so the body is
        // only read from successful responses.
        val response = HttpStatement(builder, ctx.httpClient).execute().ensureSuccess()
        // Only kotlinx SerializationException is rewrapped into the library's own
        // SerializationException with the request path; other decoding or I/O failures propagate
        // unchanged.
        val envelope = try {
            response.body<DataEnvelope<List<GreekExposureByStrike>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the unwrapped list; the envelope itself is discarded.
        return envelope.data
    }

    // Loads greek exposure by strike and expiry, checks the response and unwraps its data envelope.
    public suspend fun greekExposureByStrikeExpiry(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekExposureByStrikeAndExpiry> {
        val response =
            ctx.httpClient.get("/api/stock/$ticker/greek-exposure/strike-expiry") {
                // LocalDate.toString gives ISO-8601, for example 2024-03-15.
                parameter("expiry", expiry.toString())
                // The date parameter is omitted entirely when null, so the server picks its own
                // default.
                if (date != null) parameter("date", date.toString())
            }
                .ensureSuccess()
        // Only kotlinx serialization failures are rewrapped, with the request path in the message.
        // Errors from ensureSuccess or the network propagate unchanged.
        return try {
            response.body<DataEnvelope<List<GreekExposureByStrikeAndExpiry>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from /api/stock/$ticker/greek-exposure/strike-expiry: ${e.message}",
                e,
            )
        }
    }

    /** Greek flow ticks for a ticker, optionally limited to one date. */
    suspend fun greekFlow(
        ticker: String,
        date: LocalDate? = null,
    ): List<GreekFlowTick> {
        // The ticker is inserted into the path as given, not URL-encoded here.
        val path = "/api/stock/$ticker/greek-flow"
        val response = ctx.httpClient.get(path) {
            // Without a date the parameter is omitted entirely; LocalDate.toString() gives ISO
            // form, e.g. 2024-03-15.
            if (date != null) parameter("date", date.toString())
        }.ensureSuccess()
        // Decoding failures are rethrown as the client's own exception type, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<GreekFlowTick>>>()
        } catch (e: SerializationException) {
            // Only kotlinx SerializationException is caught here; the thrown type is the client's
            // own class of the same name, so it is fully qualified to avoid clashing with the
            // import.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data field of the envelope is returned.
        return envelope.data
    }

    /**
     * Greek flow for one expiry of [ticker], optionally limited to a single trading [date].
     */
    suspend fun greekFlowByExpiry(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekFlowExpiryTick> =
        ctx.httpClient.getEnvelope<List<GreekFlowExpiryTick>>("/api/stock/$ticker/greek-flow/$expiry") {
            // Query parameter is sent only when date is non-null; otherwise the request carries no
            // date filter. LocalDate.toString gives ISO format, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }

    /** Greek entries of a stock for one expiry, optionally for one date. `/api/stock/{ticker}/greeks` */
    public suspend fun greeks(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
    ): List<GreekEntry> =
        ctx.httpClient.getEnvelope("/api/stock/$ticker/greeks") {
            // LocalDate.toString gives ISO-8601 form, for example 2024-03-15.
            parameter("expiry", expiry.toString())
            // The date query parameter is sent only when a date is given; with null the request
            // carries expiry alone.
            date?.let { parameter("date", it.toString()) }
        }

    public suspend fun historicalRiskReversalSkew(
        ticker: String,
        expiry: LocalDate,
        delta: Delta,
        date: LocalDate? = null,
        timeframe: String? = null,
    ): List<RiskReversalSkew> {
        val response =
            ctx.httpClient.get("/api/stock/${ticker}/historical-risk-reversal-skew") {
                // LocalDate.toString() gives ISO-8601 form, e.g. 2024-01-19.
                parameter("expiry", expiry.toString())
                parameter("delta", delta.apiValue)
                // Optional filters are left out of the query entirely when null rather than sent
                // empty.
                if (date != null) parameter("date", date.toString())
                if (timeframe != null) parameter("timeframe", timeframe)
            }
        // Non-success responses are handled before any body decoding is tried.
        val checked = response.ensureSuccess()
        try {
            // Two SerializationException types meet here: the library one is caught and rethrown
            // as the package's own, with the endpoint path in the message, so callers see one
            // exception type for malformed bodies.
            return checked.body<DataEnvelope<List<RiskReversalSkew>>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from /api/stock/${ticker}/historical-risk-reversal-skew: ${e.message}", e)
        }
    }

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

    /** General information about a ticker. */
    suspend fun info(ticker: String): StockInfo {
        // The ticker is inserted into the path without escaping.
        val path = "/api/stock/$ticker/info"
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Only decoding failures are rewrapped; HTTP errors come from ensureSuccess.
        val envelope = try {
            response.body<DataEnvelope<StockInfo>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the imported kotlinx
            // SerializationException shares this simple name; the library's own exception is
            // thrown, with the path kept in the message and the cause kept.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the payload is returned; the envelope itself is dropped.
        return envelope.data
    }

    /** Aggregated totals of insider buy & sell transactions for a ticker. */
    public suspend fun insiderBuySells(ticker: String): List<InsiderStatistics> {
        // The ticker is inserted into the path as given.
        val path = "/api/stock/$ticker/insider-buy-sells"
        // Non-success statuses are rejected before decoding, so a body is never parsed as data
        // unless the request succeeded.
        val response = ctx.httpClient.get(path).ensureSuccess()
        // Decoding failures are rethrown with the request path attached.
        val envelope = try {
            // The response envelope wraps the payload under "data", so only that list is returned;
            // an empty list passes through unchanged.
            response.body<DataEnvelope<List<InsiderStatistics>>>()
        } catch (e: SerializationException) {
            throw UwSerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
        return envelope.data
    }

    /**
     * Interpolated implied volatility entries of a ticker, optionally filtered by date.
     */
    suspend fun interpolatedIv(ticker: String, date: LocalDate? = null): List<InterpolatedIvEntry> {
        // The ticker is interpolated unencoded, so it must already be URL-safe.
        val path = "/api/stock/$ticker/interpolated-iv"
        val response = ctx.httpClient.get(path) {
            // Omitting date sends no query parameter at all; a LocalDate renders as ISO
            // yyyy-MM-dd, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // kotlinx SerializationException is rewrapped in the library's own exception type of the
        // same name, so callers catch one type regardless of the JSON backend; the fully qualified
        // name avoids the import clash.
        val envelope = try {
            response.body<DataEnvelope<List<InterpolatedIvEntry>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e
            )
        }
        // The response wraps the list in a data field; only that list is returned.
        return envelope.data
    }

    /** Implied Volatility Rank. */
    suspend fun ivRank(ticker: String, date: LocalDate? = null, timespan: String? = null): List<IvRankEntry> =
        ctx.httpClient.getEnvelope<List<IvRankEntry>>("/api/stock/$ticker/iv-rank") {
            // Optional filters are added only when non-null, so omitted arguments send no query
            // parameter; the date is sent in its toString form.
            date?.let { parameter("date", it.toString()) }
            timespan?.let { parameter("timespan", it) }
        }

    // Requests the max-pain entries for one ticker, optionally for a given date,
    // and unwraps the data envelope from the response.
    public suspend fun maxPain(ticker: String, date: LocalDate? = null): List<MaxPainEntry> {
        // The ticker is inserted into the path as given, with no encoding or validation.
        val path = "/api/stock/$ticker/max-pain"
        val response = ctx.httpClient.get(path) {
            // The date parameter is sent only when a date is given; ISO form from
            // LocalDate.toString, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<MaxPainEntry>>>()
        } catch (e: SerializationException) {
            // Rethrows kotlinx's exception as the library's own SerializationException, adding the
            // request path and keeping the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        return envelope.data
    }

    // Net premium ticks for a ticker, optionally limited to one date.
    suspend fun netPremTicks(
        ticker: String,
        date: LocalDate? = null,
    ): List<NetPremTick> {
        // The ticker is put into the path as given, without encoding.
        val path = "/api/stock/$ticker/net-prem-ticks"
        val response = ctx.httpClient.get(path) {
            // With a null date, no date parameter is sent.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        return try {
            // Only the data field of the envelope is returned. A body that doesn't match the
            // envelope shape fails here rather than yielding an empty list.
            response.body<DataEnvelope<List<NetPremTick>>>().data
        } catch (e: SerializationException) {
            // Rethrown as the library's own SerializationException, with the path in the message
            // and the kotlinx cause kept, so callers catch one type.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

    /**
     * NOPE ticks for a ticker.
     * [date], when given, is sent as the `date` query parameter.
     */
    suspend fun nope(ticker: String, date: LocalDate? = null): List<NopeTick> {
        // The ticker is inserted into the path as given, without encoding.
        val path = "/api/stock/$ticker/nope"
        val response = ctx.httpClient.get(path) {
            // Without a date no query parameter is sent at all. With one, LocalDate.toString()
            // gives ISO-8601 form, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the client's own exception type, naming the path.
        return try {
            response.body<DataEnvelope<List<NopeTick>>>().data
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the imported kotlinx
            // SerializationException shadows the client's class of the same name.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
    }

    /**
     * OHLC candles for [ticker].
     * `GET /api/stock/{ticker}/ohlc/{candle_size}`
     */
    suspend fun ohlc(
        ticker: String,
        candleSize: CandleSize,
        timeframe: String? = null,
        date: LocalDate? = null,
        endDate: LocalDate? = null,
        limit: Int? = null,
    ): List<OhlcCandle> {
        // The ticker is placed in the path as given, without encoding.
        val path = "/api/stock/$ticker/ohlc/${candleSize.apiValue}"
        val response = ctx.httpClient
            .get(path) {
                // Null arguments add no query parameter, so the server applies its own defaults.
                timeframe?.let { parameter("timeframe", it) }
                // Dates go out as kotlinx ISO text, e.g. 2024-03-15.
                date?.let { parameter("date", it.toString()) }
                endDate?.let { parameter("end_date", it.toString()) }
                limit?.let { parameter("limit", it) }
            }
            .ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<List<OhlcCandle>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data list is returned; other envelope fields are dropped.
        return envelope.data
    }

    /**
     * Fetches one page of open-interest changes for the ticker; parameters left null are omitted
     * from the query, so server defaults apply.
     */
    suspend fun oiChange(ticker: String, date: LocalDate? = null, limit: Int? = null, page: Int? = null, order: OrderDirection? = null): Page<OiChange> {
        val path = "/api/stock/$ticker/oi-change"
        val response = ctx.httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
            order?.let { parameter("order", it.apiValue) }
        }.ensureSuccess()
        val envelope = try {
            response.body<PagedEnvelope<OiChange>>()
        } catch (e: SerializationException) {
            // Re-thrown as the library's own exception type, carrying the path for context and the
            // original as cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e
            )
        }
        // 500 is assumed as the server's page size when no limit is given, used only to guess
        // whether more pages follow.
        val pageSize = limit ?: 500
        return Page(
            envelope.data,
            envelope.page ?: page ?: 0,
            envelope.limit ?: limit,
            envelope.total,
            // Without an explicit flag, a full page is taken to mean more pages follow.
            envelope.hasMore ?: (envelope.data.size >= pageSize),
        )
    }
    /**
     * Every page request passes the same pageSize as limit, so the full-page check uses the real
     * size.
     */
    fun oiChangeStream(ticker: String, date: LocalDate? = null, order: OrderDirection? = null, pageSize: Int = 500): Flow<OiChange> =
        streamPagesByPageNumber(pageSize) { page -> oiChange(ticker, date, pageSize, page, order) }

    // Builds the GET call for one ticker, optionally filtered by date, checks the response
    // and unwraps the returned data list.
    public suspend fun oiPerExpiry(ticker: String, date: LocalDate? = null): List<OiPerExpiry> {
        // The ticker goes into the path exactly as passed, with no escaping, so it must be a bare
        // symbol.
        val path = "/api/stock/${ticker}/oi-per-expiry"
        val response = ctx.httpClient.get(path) {
            // The date is sent only when one is given; without it the request carries no date
            // parameter.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        val envelope = try {
            response.body<DataEnvelope<List<OiPerExpiry>>>()
        } catch (e: SerializationException) {
            // The library SerializationException is rethrown as this package's own type, naming
            // the path and keeping the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the list inside the envelope is returned.
        return envelope.data
    }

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

    /**
     * List option contract symbols for a ticker.
     *
     * GET /api/stock/{ticker}/option-chains
     */
    public suspend fun optionChains(
        ticker: String,
        date: LocalDate? = null,
    ): List<String> =
        ctx.httpClient.getEnvelope<List<String>>("/api/stock/$ticker/option-chains") {
            // The date query parameter is only sent when a date is given; otherwise the request
            // carries no date and the server picks its default. LocalDate.toString() yields ISO
            // form, e.g. 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }

    /** GET /api/stock/{ticker}/option-contracts, paged by page number. */
    public suspend fun optionContracts(
        ticker: String,
        expiry: LocalDate? = null,
        optionType: OptionType? = null,
        volGreaterOi: Boolean? = null,
        excludeZeroVolChains: Boolean? = null,
        excludeZeroDte: Boolean? = null,
        excludeZeroOiChains: Boolean? = null,
        maybeOtmOnly: Boolean? = null,
        optionSymbols: List<String>? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<OptionContractDetail> {
        val path = "/api/stock/$ticker/option-contracts"
        val response = ctx.httpClient.get(path) {
            // Null arguments add no query parameter, so the server's defaults apply.
            expiry?.let { parameter("expiry", it.toString()) }
            optionType?.let { parameter("option_type", it.apiValue) }
            volGreaterOi?.let { parameter("vol_greater_oi", it) }
            excludeZeroVolChains?.let { parameter("exclude_zero_vol_chains", it) }
            excludeZeroDte?.let { parameter("exclude_zero_dte", it) }
            excludeZeroOiChains?.let { parameter("exclude_zero_oi_chains", it) }
            maybeOtmOnly?.let { parameter("maybe_otm_only", it) }
            // Each symbol is sent as a separate repeated option_symbol[] parameter; an empty list
            // adds none.
            optionSymbols?.forEach { parameter("option_symbol[]", it) }
            limit?.let { parameter("limit", it) }
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        val env: PagedEnvelope<OptionContractDetail> = try {
            response.body()
        } catch (e: SerializationException) {
            // Serialization failures are rethrown as the library's own SerializationException,
            // with the request path in the message and the original as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Page number falls back from the server's value to the requested one, then to 0 when
        // neither is known.
        val effectivePage = env.page ?: page ?: 0
        val effectiveLimit = env.limit ?: limit
        // Without an explicit hasMore flag, a full page is taken to mean more pages follow.
        val effectiveSize = limit ?: 500
        // With no hasMore flag from the server, a page at least as long as the requested limit (or
        // 500 when none was given) counts as full, so more pages are assumed; a short page ends
        // paging.
        val haveMore = env.hasMore ?: (env.data.size >= effectiveSize)
        return Page(env.data, effectivePage, effectiveLimit, env.total, haveMore)
    }

    /**
     * Streaming helper: walks all pages of [optionContracts] lazily, emitting
     * one [OptionContractDetail] at a time.
     */
    public fun optionContractsStream(
        ticker: String,
        expiry: LocalDate? = null,
        optionType: OptionType? = null,
        volGreaterOi: Boolean? = null,
        excludeZeroVolChains: Boolean? = null,
        excludeZeroDte: Boolean? = null,
        excludeZeroOiChains: Boolean? = null,
        maybeOtmOnly: Boolean? = null,
        optionSymbols: List<String>? = null,
        pageSize: Int = 500,
    ): Flow<OptionContractDetail> = streamPagesByPageNumber(pageSize) { page ->
        optionContracts(
            ticker,
            expiry,
            optionType,
            volGreaterOi,
            excludeZeroVolChains,
            excludeZeroDte,
            excludeZeroOiChains,
            maybeOtmOnly,
            optionSymbols,
            pageSize,
            page,
        )
    }

    /** Fetches the option-derived stock price levels for [ticker], optionally for a given [date]. */
    public suspend fun optionStockPriceLevels(
        ticker: String,
        date: LocalDate? = null,
    ): List<OptionPriceLevel> {
        // Ticker is interpolated into the path as given, with no encoding or validation.
        val path = "/api/stock/$ticker/option/stock-price-levels"
        // ensureSuccess runs before the body is read, so an error status surfaces as its failure
        // instead of as a decode error on an error payload.
        val resp: HttpResponse = ctx.httpClient.get {
            url(path)
            // Without a date no query parameter is sent at all; LocalDate.toString gives ISO form,
            // e.g. 2024-03-15.
            if (date != null) parameter("date", date.toString())
        }.run { ensureSuccess() }
        return try {
            // The list is unwrapped from the data field of the envelope.
            resp.body<DataEnvelope<List<OptionPriceLevel>>>().data
        } catch (e: SerializationException) {
            // Library SerializationException is wrapped in the package's own type so callers catch
            // one exception class; the message keeps the request path and the cause is chained.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }

    /**
     * Active option contracts volume and open interest grouped by expiry.
     *
     * GET /api/stock/{ticker}/option/volume-oi-expiry
     */
    suspend fun optionVolumeOiByExpiry(
        ticker: String,
        date: LocalDate? = null,
    ): List<VolumeOiByExpiry> {
        val path = "/api/stock/$ticker/option/volume-oi-expiry"
        val response = ctx.httpClient.get(path) {
            // A null date adds no query parameter. Otherwise the date is sent in ISO form, for
            // example 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own SerializationException, naming the path
        val envelope = try {
            response.body<DataEnvelope<List<VolumeOiByExpiry>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the kotlinx SerializationException is
            // imported under the same simple name. The original exception is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the envelope's data list reaches callers.
        return envelope.data
    }

    /**
     * Options volume for a ticker.
     *
     * GET /api/stock/{ticker}/options-volume
     */
    public suspend fun optionsVolume(
        ticker: String,
        limit: Int? = null
    ): List<TickerOptionsVolume> {
        // The ticker is inserted as given, without encoding.
        val path = "/api/stock/${ticker}/options-volume"
        val response = ctx.httpClient.get {
            url(path)
            // A null limit adds no query parameter at all, so the server's own default applies
            // rather than any value sent from here.
            limit?.let { parameter("limit", it) }
        }
        // Checked before decoding so that an error status is reported as such instead of surfacing
        // as a failed parse of an error body.
        val success = ensureSuccess(response)
        return try {
            val envelope = success.body<DataEnvelope<List<TickerOptionsVolume>>>()
            envelope.data
        } catch (e: kotlinx.serialization.SerializationException) {
            // Rethrown as the library's own exception type, keeping the request path
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * Returns ownership data for a given stock.
     *
     * @param ticker Stock ticker symbol (e.g. "AAPL").
     * @param limit Maximum number of results to return.
     */
    suspend fun ownership(
        ticker: String,
        limit: Int? = null,
    ): List<Ownership> {
        // The ticker is placed into the path unencoded.
        val path = "/api/stock/$ticker/ownership"
        val response = ctx.httpClient.get(path) {
            // A null limit sends no limit parameter at all, leaving the server default.
            limit?.let { parameter("limit", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<List<Ownership>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data field is returned; the rest of the envelope is dropped.
        return envelope.data
    }

    /**
     * Retrieve spot GEX exposures per minute for a ticker. If [date] is provided,
     * it's passed as a query parameter.
     */
    suspend fun spotExposures(
        ticker: String,
        date: LocalDate? = null,
    ): List<SpotGexPerMinute> {
        val path = "/api/stock/$ticker/spot-exposures"
        // The ticker is interpolated into the path unencoded, so a value containing "/" or "?"
        // changes the request target; the path is relative, so the client's base URL supplies the
        // host.
        val response: HttpResponse = ctx.httpClient.get(path) {
            // A null date sends no date parameter at all; LocalDate.toString gives ISO form, e.g.
            // 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }
        val checked = ensureSuccess(response)
        // Only deserialization failures are wrapped; request and status errors propagate as they are.
        val envelope = try {
            checked.body<DataEnvelope<List<SpotGexPerMinute>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the data list; the envelope wrapper is discarded.
        return envelope.data
    }

    /**
     * Returns spot gamma, vanna, and charm options exposures grouped by expiry and strike price for a ticker.
     *
     * @param  ticker Ticker, Index, or ETF
     * @param  expirations Expiration dates; each one is sent as a separate `expirations[]` parameter.
     * @param  date Trading day.
     * @param  limit Results to return.
     * @param  page Page offset.
     * @param  minStrike Minimum strike price.
     * @param  maxStrike Maximum strike price.
     * @param  minDte Minimum days to expiry.
     * @param  maxDte Maximum days to expiry.
     */
    suspend fun spotExposuresByExpiryStrike(
        ticker: String,
        expirations: List<LocalDate>,
        date: LocalDate? = null,
        limit: Int? = null,
        page: Int? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        minDte: Int? = null,
        maxDte: Int? = null,
    ): Page<SpotGreekExposure> = ctx.httpClient.getPaged<SpotGreekExposure>("/api/stock/$ticker/spot-exposures/expiry-strike", limit, page) {
        // Each expiry becomes its own repeated expirations[] parameter, in list order; an empty
        // list sends none. LocalDate.toString gives ISO form, e.g. 2024-03-15.
        expirations.forEach { parameter("expirations[]", it.toString()) }
        date?.let { parameter("date", it.toString()) }
        // limit and page are passed to getPaged and also set here as query parameters; null leaves
        // them out of the request.
        limit?.let { parameter("limit", it) }
        page?.let { parameter("page", it) }
        // Strikes are strings and are sent exactly as given, with no parsing or range check.
        minStrike?.let { parameter("min_strike", it) }
        maxStrike?.let { parameter("max_strike", it) }
        minDte?.let { parameter("min_dte", it) }
        maxDte?.let { parameter("max_dte", it) }
    }

    /**
     * Pages are fetched by page number until a page reports no more results; pageSize is sent as
     * the limit on every request.
     */
    fun spotExposuresByExpiryStrikeStream(
        ticker: String,
        expirations: List<LocalDate>,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        minDte: Int? = null,
        maxDte: Int? = null,
        pageSize: Int = 500,
    ): Flow<SpotGreekExposure> = streamPagesByPageNumber(pageSize) { page ->
        spotExposuresByExpiryStrike(ticker, expirations, date, pageSize, page, minStrike, maxStrike, minDte, maxDte)
    }

    suspend fun spotExposuresByStrike(
        ticker: String,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        limit: Int? = null,
        page: Int? = null,
    ): Page<SpotGreekExposure> {
        val path = "/api/stock/$ticker/spot-exposures/strike"
        val response = ctx.httpClient.get(path) {
            date?.let { parameter("date", it.toString()) }
            minStrike?.let { parameter("min_strike", it) }
            maxStrike?.let { parameter("max_strike", it) }
            limit?.let { parameter("limit", it) }
            // Each filter is sent only when non-null, so omitted arguments leave the parameter off
            // entirely.
            page?.let { parameter("page", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type
        val envelope = try {
            response.body<PagedEnvelope<SpotGreekExposure>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Without an explicit limit, 500 is assumed as the page size for the hasMore guess.
        val defaultSize = limit ?: 500
        // Page number falls back to the response, then the requested page, then 0 when neither is
        // present.
        val effectivePage = envelope.page ?: page ?: 0
        // When the envelope omits hasMore, a full page is taken to mean more may follow: with
        // limit 100 and 100 rows, hasMore is true; 99 rows ends paging.
        val hasMore = envelope.hasMore ?: (envelope.data.size >= defaultSize)
        return Page(envelope.data, effectivePage, envelope.limit ?: limit, envelope.total, hasMore)
    }

    public fun spotExposuresByStrikeStream(
        ticker: String,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
        pageSize: Int = 500,
    ): Flow<SpotGreekExposure> = streamPagesByPageNumber(pageSize) { page ->
        spotExposuresByStrike(ticker, date, minStrike, maxStrike, pageSize, page)
    }

    /**
     * @deprecated Single-expiry path-param endpoint is deprecated. Use spotExposuresByExpiryStrike(expirations = listOf(expiry), ...)
     */
    @Deprecated(
        message = "Single-expiry path-param endpoint is deprecated. Use " +
            "spotExposuresByExpiryStrike(expirations = listOf(expiry), ...)",
        replaceWith = ReplaceWith(
            "spotExposuresByExpiryStrike(ticker, expirations = listOf(expiry), date = date, " +
                "minStrike = minStrike, maxStrike = maxStrike)",
        ),
    )
    public suspend fun spotExposuresAtExpiryStrike(
        ticker: String,
        expiry: LocalDate,
        date: LocalDate? = null,
        minStrike: String? = null,
        maxStrike: String? = null,
    ): List<SpotGreekExposure> {
        // The expiry is interpolated through LocalDate.toString(), which yields ISO form such as
        // 2024-03-15, and the ticker is inserted into the path as given.
        val path = "/api/stock/$ticker/spot-exposures/$expiry/strike"
        val response = ctx.httpClient.get(path) {
            // Optional filters are sent only when non-null, so omitted arguments add no query
            // parameters at all.
            date?.let { parameter("date", it.toString()) }
            minStrike?.let { parameter("min_strike", it) }
            maxStrike?.let { parameter("max_strike", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type.
        val envelope = try {
            response.body<DataEnvelope<List<SpotGreekExposure>>>()
        } catch (e: SerializationException) {
            // The fully qualified name is needed because the kotlinx SerializationException is
            // imported under the same simple name; the original is kept as the cause.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data payload is returned; the rest of the envelope is dropped.
        return envelope.data
    }

    /**
     * Fetch the stock state for one ticker.
     *
     * @param ticker Stock ticker symbol (e.g. `"AAPL"`).
     */
    suspend fun stockState(
        ticker: String,
    ): StockState {
        // The ticker is interpolated unencoded into the path; the relative path resolves against
        // the client's configured base URL.
        val path = "/api/stock/$ticker/stock-state"
        val response = ctx.httpClient.get(path)

        // Status is checked before decoding, so error bodies never reach the envelope decoder.
        val checked = response.ensureSuccess()
        // Decoding failures are rethrown as the library's own SerializationException, naming the path.
        val envelope = try {
            // A null body surfaces as a NullPointerException or cast failure here, not as the
            // wrapped SerializationException.
            checked.body<DataEnvelope<StockState>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the payload; the envelope wrapper is dropped.
        return envelope.data
    }

    /**
     * Fetch off/lit-volume price levels for a stock ticker.
     *
     * @param ticker Underlying stock symbol (e.g. `"SPY"`).
     * @param date Optional filter for a specific trading date.
     */
    suspend fun stockVolumePriceLevels(
        ticker: String,
        date: LocalDate? = null,
    ): List<OffLitPriceLevel> {
        // The ticker is inserted into the path as given, with no encoding or validation, so an
        // empty ticker yields an empty path segment.
        val path = "/api/stock/$ticker/stock-volume-price-levels"
        val response = ctx.httpClient.get(path) {
            // The date query parameter is sent only when a date is given, as ISO yyyy-MM-dd from
            // LocalDate.toString(); without it the server picks the date.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception, naming the request path.
        val envelope = try {
            response.body<DataEnvelope<List<OffLitPriceLevel>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the data list is returned; other envelope fields are dropped.
        return envelope.data
    }

    /**
     * Get technical indicator data for a specific stock.
     *
     * @param ticker Stock ticker symbol (e.g. AAPL)
     * @param function Technical indicator function name
     * @param interval Data interval
     * @param timePeriod Number of data points used for calculation
     * @param seriesType Price type to calculate indicator on
     * @param month The specified month.
     */
    public suspend fun technicalIndicator(
        ticker: String,
        function: String,
        interval: TechIndicatorInterval? = null,
        timePeriod: Int? = null,
        seriesType: TechSeriesType? = null,
        month: String? = null,
    ): JsonElement {
        // ticker and function go into the path as given, with no encoding, so a value containing
        // "/" or "?" changes the requested route.
        val path = "/api/stock/$ticker/technical-indicator/$function"
        val response = ctx.httpClient.get {
            url(path)
            // Optional filters are sent only when non-null; a null argument leaves the parameter
            // off so the server default applies.
            interval?.let { parameter("interval", it.apiValue) }
            timePeriod?.let { parameter("time_period", it) }
            seriesType?.let { parameter("series_type", it.apiValue) }
            month?.let { parameter("month", it) }
        }.ensureSuccess()
        // Only the envelope's data field is returned; a body that doesn't decode as that envelope
        // is rethrown as the library's SerializationException with the path in its message.
        return try {
            response.body<DataEnvelope<JsonElement>>().data
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}", e,
            )
        }
    }

    /** Realized volatility for a ticker, optionally filtered by date and timeframe. */
    public suspend fun volatilityRealized(
        ticker: String,
        date: LocalDate? = null,
        timeframe: String? = null,
    ): List<RealizedVolatilityEntry> {
        // The ticker is interpolated as-is, so the caller's casing and characters reach the path
        // unchanged.
        val path = "/api/stock/$ticker/volatility/realized"
        // A null date or timeframe adds no query parameter at all, rather than an empty one.
        val response = ctx.httpClient.get(path) {
            // LocalDate.toString() yields ISO-8601 (e.g. 2024-01-05 style yyyy-MM-dd), which is
            // the form sent as the query value.
            date?.let { parameter("date", it.toString()) }
            timeframe?.let { parameter("timeframe", it) }
        }.ensureSuccess()
        // Decoding failures are rethrown as the library's own exception type, naming the path.
        val envelope = try {
            response.body<DataEnvelope<List<RealizedVolatilityEntry>>>()
        } catch (e: SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Only the envelope's data list is returned; any other envelope fields are dropped.
        return envelope.data
    }

    /**
     * Get the volatility statistics about a specific ticker.
     *
     * `GET /api/stock/{ticker}/volatility/stats`
     *
     * @param ticker Underlying ticker symbol. Path parameter.
     * @param date Date in `YYYY-MM-DD` format. Query parameter.
     */
    suspend fun volatilityStats(
        ticker: String,
        date: LocalDate? = null,
    ): VolatilityStatistics {
        // The ticker is inserted into the path as given, without URL encoding.
        val path = "/api/stock/$ticker/volatility/stats"
        val response = ctx.httpClient.get(path) {
            // The date parameter is sent only when a date is given; LocalDate.toString() yields
            // the ISO YYYY-MM-DD form the endpoint expects.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        return try {
            // The statistics arrive wrapped in a data envelope; only its payload is returned.
            response.body<DataEnvelope<VolatilityStatistics>>().data
        } catch (e: kotlinx.serialization.SerializationException) {
            // Rethrows kotlinx decoding failures as the library's own SerializationException,
            // naming the request path and keeping the original as cause.
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    private suspend inline fun <reified T> get(
        path: String,
        noinline block: HttpRequestBuilder.() -> Unit = {},
    ): T {
        val response = ctx.httpClient.prepareRequest {
            url(path)
            block()
            // Method is set after block() runs, so every call here is a GET even if a caller's
            // block sets another method.
            method = HttpMethod.Get
        }.execute().ensureSuccess()
        try {
            return response.body<T>()
        } catch (e: kotlinx.serialization.SerializationException) {
            throw com.gartavik.trading.unusualwhales.SerializationException("Failed to deserialize response from $path: ${e.message}", e)
        }
    }

    /**
     * IV term structure (stock volatility/term-structure)
     */
    public suspend fun volatilityTermStructure(
        ticker: String,
        date: LocalDate? = null,
    ): List<IvTermStructureEntry> =
        get<DataEnvelope<List<IvTermStructureEntry>>>("/api/stock/${ticker}/volatility/term-structure") {
            // The date query parameter is sent only when a date is given; LocalDate.toString()
            // yields ISO form such as 2024-03-15.
            date?.let { parameter("date", it.toString()) }
        }.data

    /** /api/stock/{ticker}/flow-per-strike — flow per strike for a ticker, optionally for one date. */
    public suspend fun flowPerStrike(ticker: String, date: LocalDate? = null): List<FlowPerStrike> {
        val path = "/api/stock/$ticker/flow-per-strike"
        val response = ctx.httpClient.get(path) {
            // Omitted date sends no query parameter; a date becomes its ISO form, e.g. 2024-03-15,
            // via LocalDate.toString.
            date?.let { parameter("date", it.toString()) }
        }.ensureSuccess()
        // Only decoding failures are wrapped; HTTP errors come from ensureSuccess.
        val envelope = try {
            response.body<DataEnvelope<List<FlowPerStrike>>>()
        } catch (e: SerializationException) {
            // Rethrown as the library's own SerializationException, keeping the cause and naming
            // the path so callers can tell which endpoint failed.
            throw com.gartavik.trading.unusualwhales.SerializationException(
                "Failed to deserialize response from $path: ${e.message}",
                e,
            )
        }
        // Callers get only the payload list; the envelope wrapper is dropped.
        return envelope.data
    }
}
