/*
 * Gives one entry point to the API as a set of endpoint-group objects, all built on a single
 * ApiContext that pairs a Ktor HttpClient with the configuration. Callers construct it through the
 * companion: create builds the HTTP client from the config and marks the facade as its owner,
 * while usingHttpClient wraps a client the caller supplies and leaves it with the caller. Each
 * group is built on first access, then reused for the rest of the facade's life. Since every group
 * sends its requests through the same HttpClient, close should come only after the last request
 * through any group.
 */
package com.gartavik.trading.unusualwhales

import com.gartavik.trading.unusualwhales.api.AlertsApi
import com.gartavik.trading.unusualwhales.api.AnalyticsApi
import com.gartavik.trading.unusualwhales.api.CalendarApi
import com.gartavik.trading.unusualwhales.api.CommoditiesApi
import com.gartavik.trading.unusualwhales.api.CompaniesApi
import com.gartavik.trading.unusualwhales.api.CongressApi
import com.gartavik.trading.unusualwhales.api.CryptoApi
import com.gartavik.trading.unusualwhales.api.DarkpoolApi
import com.gartavik.trading.unusualwhales.api.DigitalCurrenciesApi
import com.gartavik.trading.unusualwhales.api.EarningsApi
import com.gartavik.trading.unusualwhales.api.EconomyApi
import com.gartavik.trading.unusualwhales.api.EtfsApi
import com.gartavik.trading.unusualwhales.api.ForexApi
import com.gartavik.trading.unusualwhales.api.GroupFlowApi
import com.gartavik.trading.unusualwhales.api.InsidersApi
import com.gartavik.trading.unusualwhales.api.InstitutionsApi
import com.gartavik.trading.unusualwhales.api.LitFlowApi
import com.gartavik.trading.unusualwhales.api.MarketApi
import com.gartavik.trading.unusualwhales.api.NetFlowApi
import com.gartavik.trading.unusualwhales.api.NewsApi
import com.gartavik.trading.unusualwhales.api.OptionContractApi
import com.gartavik.trading.unusualwhales.api.OptionTradesApi
import com.gartavik.trading.unusualwhales.api.PoliticianPortfoliosApi
import com.gartavik.trading.unusualwhales.api.PredictionsApi
import com.gartavik.trading.unusualwhales.api.PrivateMarketsApi
import com.gartavik.trading.unusualwhales.api.ScreenerApi
import com.gartavik.trading.unusualwhales.api.SeasonalityApi
import com.gartavik.trading.unusualwhales.api.ShortsApi
import com.gartavik.trading.unusualwhales.api.SocketApi
import com.gartavik.trading.unusualwhales.api.StockDirectoryApi
import com.gartavik.trading.unusualwhales.api.StocksApi
import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.http.createHttpClient

import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine

/**
 * Unusual Whales API client.
 *
 * This client exposes endpoint-specific API groups (stocks, screener, alerts, and more),
 * each created lazily on first access.
 *
 * @property ctx Internal API context that holds the HTTP client and configuration.
 * @property ownsClient True when this instance owns the HTTP client and should close it.
 */
public class UnusualWhalesClient internal constructor(
    private val ctx: ApiContext,
    private val ownsClient: Boolean,
) : AutoCloseable {

    // Endpoint groups
    public val stocks: StocksApi by lazy { StocksApi(ctx) }
    /**
     * Every group receives the same ctx, so all of them share one HttpClient and one config. The
     * default `by lazy` mode is synchronized, so two threads reading a group for the first time
     * still get one instance. Groups that are never read are never constructed.
     */
    public val market: MarketApi by lazy { MarketApi(ctx) }
    public val predictions: PredictionsApi by lazy { PredictionsApi(ctx) }
    public val shorts: ShortsApi by lazy { ShortsApi(ctx) }
    public val politicianPortfolios: PoliticianPortfoliosApi by lazy { PoliticianPortfoliosApi(ctx) }
    public val institutions: InstitutionsApi by lazy { InstitutionsApi(ctx) }
    public val etfs: EtfsApi by lazy { EtfsApi(ctx) }
    public val seasonality: SeasonalityApi by lazy { SeasonalityApi(ctx) }
    public val optionContract: OptionContractApi by lazy { OptionContractApi(ctx) }
    public val insiders: InsidersApi by lazy { InsidersApi(ctx) }
    public val crypto: CryptoApi by lazy { CryptoApi(ctx) }
    public val congress: CongressApi by lazy { CongressApi(ctx) }
    public val screener: ScreenerApi by lazy { ScreenerApi(ctx) }
    public val optionTrades: OptionTradesApi by lazy { OptionTradesApi(ctx) }
    public val earnings: EarningsApi by lazy { EarningsApi(ctx) }
    public val litFlow: LitFlowApi by lazy { LitFlowApi(ctx) }
    public val groupFlow: GroupFlowApi by lazy { GroupFlowApi(ctx) }
    public val darkpool: DarkpoolApi by lazy { DarkpoolApi(ctx) }
    public val alerts: AlertsApi by lazy { AlertsApi(ctx) }
    public val stockDirectory: StockDirectoryApi by lazy { StockDirectoryApi(ctx) }
    public val news: NewsApi by lazy { NewsApi(ctx) }
    public val netFlow: NetFlowApi by lazy { NetFlowApi(ctx) }
    public val socket: SocketApi by lazy { SocketApi(ctx) }
    public val companies: CompaniesApi by lazy { CompaniesApi(ctx) }
    public val privateMarkets: PrivateMarketsApi by lazy { PrivateMarketsApi(ctx) }
    public val forex: ForexApi by lazy { ForexApi(ctx) }
    public val digitalCurrencies: DigitalCurrenciesApi by lazy { DigitalCurrenciesApi(ctx) }
    public val economy: EconomyApi by lazy { EconomyApi(ctx) }
    public val commodities: CommoditiesApi by lazy { CommoditiesApi(ctx) }
    public val analytics: AnalyticsApi by lazy { AnalyticsApi(ctx) }
    public val calendar: CalendarApi by lazy { CalendarApi(ctx) }

    /**
     * The primary constructor is internal, so outside this module these two factories are the only
     * way to build a client, and each fixes the ownsClient flag that close depends on.
     */
    public companion object {
        /**
         * Create a client that builds and owns its own HTTP client.
         *
         * @param config Unusual Whales configuration.
         * @param engine Optional Ktor engine override.
         */
        public fun create(
            config: UnusualWhalesConfig,
            engine: HttpClientEngine? = null,
        ): UnusualWhalesClient {
            // The engine argument, including null, is handed to createHttpClient unchanged; what a
            // null engine selects is decided there.
            val httpClient = createHttpClient(config, engine)
            // ownsClient = true means close() will shut down this freshly built HttpClient,
            // because no other code holds a reference to it.
            return UnusualWhalesClient(ApiContext(httpClient, config), ownsClient = true)
        }

        /**
         * Create a client using a caller-managed HTTP client.
         *
         * @param config Unusual Whales configuration.
         * @param httpClient Caller-provided Ktor client.
         */
        public fun usingHttpClient(
            config: UnusualWhalesConfig,
            httpClient: HttpClient,
        ): UnusualWhalesClient {
            // ownsClient = false, so close() leaves the HttpClient open. The caller must keep it
            // open while any group of this facade is in use and must close it themselves. The same
            // HttpClient can back several facades with different configs.
            return UnusualWhalesClient(ApiContext(httpClient, config), ownsClient = false)
        }
    }

    /** Close the HTTP client when the client created it. */
    override fun close() {
        // The flag was fixed at construction by the factory that was used. For a borrowed client
        // this call does nothing, so wrapping the facade in use { } cannot shut down a client it
        // does not own.
        if (ownsClient) ctx.httpClient.close()
    }
}
