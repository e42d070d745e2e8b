/*
 * Each endpoint group gets one call against a MockService that answers with a fixed JSON body. The
 * test checks the request the call sends and the values it decodes. Most tests compare
 * service.sent() with the expected path and query, so the expected string also pins the parameter
 * order and the percent-encoding. Most fixtures hold two rows, so a list must come back whole and
 * in the order sent.
 */
package com.gartavik.trading.unusualwhales

import com.gartavik.trading.unusualwhales.model.enums.LatestFilingsOrderBy
import com.gartavik.trading.unusualwhales.model.enums.Moneyness
import com.gartavik.trading.unusualwhales.model.enums.OrderDirection
import com.gartavik.trading.unusualwhales.model.enums.ScreenerStockOrderBy
import com.gartavik.trading.unusualwhales.model.enums.Sector
import com.gartavik.trading.unusualwhales.model.enums.TickerExchangeType
import com.gartavik.trading.unusualwhales.model.enums.TideType
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.test.runTest
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.test.Test
import kotlin.test.assertEquals

/** One call of each endpoint group, as a caller makes it: what is sent, and what is decoded. */
class GroupsTest {
    /**
     * This shared date goes into the `date` query parameter as its ISO text in several tests
     * below.
     */
    private val day = LocalDate(2026, 12, 11)

    @Test
    fun `politicianPortfolios goes to the base URL with the token and user agent`() = runTest {
        // This is the only test that checks the full URL, the Authorization header and the
        // User-Agent header. The relative path must be joined to the configured base URL, and the
        // header must be "Bearer " plus the config token.
        val service = MockService("""{"data":[{"id":"p1","name":"Alice"},{"id":"p2","name":"Bob"}]}""")
        val people = service.client.politicianPortfolios.people()
        val request = service.requests.single()
        assertEquals("http://uw.test/api/politician-portfolios/people", request.url.toString())
        assertEquals("Bearer test-token", request.headers[HttpHeaders.Authorization])
        assertEquals("unusualwhales-client-kotlin/0.0.1", request.headers[HttpHeaders.UserAgent])
        assertEquals(listOf("Alice", "Bob"), people.map { it.name })
    }

    @Test
    fun stocks() = runTest {
        // call_oi and put_oi decode as Long. The expiry text is parsed into a LocalDate, as the
        // last assertion checks.
        val service = MockService("""{"data":[{"call_oi":10,"put_oi":4,"date":"2026-12-11","expiry":"2026-12-19"},
            {"call_oi":7,"put_oi":9,"date":"2026-12-11","expiry":"2027-01-16"}]}""")
        val rows = service.client.stocks.oiPerExpiry("AAPL", day)
        assertEquals("/api/stock/AAPL/oi-per-expiry?date=2026-12-11", service.sent())
        assertEquals(listOf(10L to 4L, 7L to 9L), rows.map { it.callOi to it.putOi })
        assertEquals(LocalDate(2027, 1, 16), rows[1].expiry)
    }

    @Test
    fun market() = runTest {
        val service = MockService("""{"data":[
            {"timestamp":"2026-12-11T14:30:00Z","net_call_premium":"1.5","net_put_premium":"-2","net_volume":3},
            {"timestamp":"2026-12-11T14:35:00Z","net_call_premium":"4","net_put_premium":"-5","net_volume":6}]}""")
        // The Boolean goes out as otm_only=true. The premiums stay strings, so "1.5" is compared
        // as text.
        val tide = service.client.market.marketTide(date = day, otmOnly = true)
        assertEquals("/api/market/market-tide?date=2026-12-11&otm_only=true", service.sent())
        assertEquals(listOf("1.5", "4"), tide.map { it.netCallPremium })
    }

    @Test
    fun predictions() = runTest {
        // This body is a bare array with no `data` envelope. unusual returns raw JSON, which the
        // test walks with jsonArray and jsonObject.
        val service = MockService("""[{"market":"a"},{"market":"b"}]""")
        val rows = service.client.predictions.unusual(categories = "politics", limit = 2)
        assertEquals("/api/predictions/unusual?categories=politics&limit=2", service.sent())
        assertEquals("b", rows.jsonArray[1].jsonObject["market"]!!.jsonPrimitive.content)
    }

    @Test
    fun shorts() = runTest {
        // The price arrives as a string while the quantity is a number. quantity decodes to Long,
        // and ftds adds no query.
        val service = MockService("""{"data":[{"date":"2026-12-10","price":"231.1","quantity":500},
            {"date":"2026-12-11","price":"232","quantity":700}]}""")
        val ftds = service.client.shorts.ftds("AAPL")
        assertEquals("/api/shorts/AAPL/ftds", service.sent())
        assertEquals(listOf(500L, 700L), ftds.map { it.quantity })
    }

    @Test
    fun institutions() = runTest {
        // The body has `page` but no `has_more`. Both enums are sent by their API text, short_name
        // and desc, in the order the call adds them.
        val service = MockService("""{"data":[{"name":"Fund A","cik":"1"},{"name":"Fund B","cik":"2","short_name":"B"}],"page":0}""")
        val page = service.client.institutions.latestFilings(order = LatestFilingsOrderBy.SHORT_NAME, orderDirection = OrderDirection.DESC, limit = 2)
        assertEquals("/api/institutions/latest_filings?order=short_name&order_direction=desc&limit=2", service.sent())
        assertEquals(listOf("1", "2"), page.data.map { it.cik })
        assertEquals("B", page.data[1].shortName)
    }

    @Test
    fun etfs() = runTest {
        // Here `data` is an object holding two lists, not a list. weights exposes them as country
        // and sector.
        val service = MockService("""{"data":{"country":[{"country":"US","weight":"0.9"},{"country":"IE","weight":"0.1"}],
            "sector":[{"sector":"Technology","weight":"0.3"},{"sector":"Energy","weight":"0.05"}]}}""")
        val weights = service.client.etfs.weights("SPY")
        assertEquals("/api/etfs/SPY/weights", service.sent())
        assertEquals(listOf("US", "IE"), weights.country.map { it.country })
        assertEquals("0.05", weights.sector[1].weight)
    }

    @Test
    fun seasonality() = runTest {
        val row = """"avg_change":0.1,"max_change":0.3,"median_change":0.1,"min_change":-0.2,"positive_closes":6,"positive_months_perc":0.6,"years":10"""
        val service = MockService("""{"data":[{"month":1,$row},{"month":2,$row}]}""")
        val months = service.client.seasonality.monthly("AAPL")
        // This test checks the whole URL instead of sent(), which also proves that monthly adds no
        // query string.
        assertEquals("http://uw.test/api/seasonality/AAPL/monthly", service.requests.single().url.toString())
        assertEquals(listOf(1, 2), months.map { it.month })
    }

    @Test
    fun optionContract() = runTest {
        val row = """"ask_vol":1,"bid_vol":2,"cross_vol":0,"date":"2026-12-11","floor_vol":0,"mid_vol":1,"multi_vol":0,"sweep_vol":0,"transactions":3"""
        val service = MockService("""{"data":[{"price":"1.05","volume":4,$row},{"price":"1.10","volume":9,$row}]}""")
        // The option symbol goes into the path as given, with the date as the only query
        // parameter.
        val levels = service.client.optionContract.volumeProfile("AAPL261219C00230000", day)
        assertEquals("/api/option-contract/AAPL261219C00230000/volume-profile?date=2026-12-11", service.sent())
        assertEquals(listOf("1.05" to 4L, "1.10" to 9L), levels.map { it.price to it.volume })
    }

    @Test
    fun insiders() = runTest {
        val row = """"avg_price":"10.5","date":"2026-12-11","premium":"1000","transactions":2,"uniq_insiders":1,"volume":100"""
        val service = MockService("""{"data":[{"buy_sell":"buy",$row},{"buy_sell":"sell",$row}],"has_more":true}""")
        // Sector.BASIC_MATERIALS is placed in the path as "Basic Materials", with the space
        // encoded as %20. The body has no `page` field, yet page.page is 1, the page asked for.
        val page = service.client.insiders.sectorFlow(Sector.BASIC_MATERIALS, limit = 2, page = 1)
        assertEquals("/api/insider/Basic%20Materials/sector-flow?limit=2&page=1", service.sent())
        assertEquals(listOf("buy", "sell"), page.data.map { it.buySell })
        assertEquals(1, page.page)
    }

    @Test
    fun crypto() = runTest {
        val service = MockService("""{"data":[{"close":"97000"},{"close":"97100"}]}""")
        // Like predictions, state returns raw JSON, read here by index and key.
        val state = service.client.crypto.state("BTC-USD")
        assertEquals("/api/crypto/BTC-USD/state", service.sent())
        assertEquals("97100", state.jsonArray[1].jsonObject["close"]!!.jsonPrimitive.content)
    }

    @Test
    fun congress() = runTest {
        val service = MockService("""{"data":[{"name":"Rep. A","ticker":"AAPL","transaction_date":"2026-12-01"},{"name":"Sen. B","ticker":"MSFT"}]}""")
        // The second row has no transaction_date and still decodes. The query follows the order
        // limit, ticker, page.
        val page = service.client.congress.congressTrader(limit = 2, ticker = "AAPL", page = 3)
        assertEquals("/api/congress/congress-trader?limit=2&ticker=AAPL&page=3", service.sent())
        assertEquals(listOf("Rep. A", "Sen. B"), page.data.map { it.name })
        assertEquals(LocalDate(2026, 12, 1), page.data[0].transactionDate)
    }

    @Test
    fun screener() = runTest {
        // Each row carries a different subset of fields: AAPL has no close and TSLA has no
        // call_volume. Both still decode, and call_volume becomes a Long.
        val service = MockService("""{"data":[{"ticker":"AAPL","call_volume":100},{"ticker":"TSLA","close":"250.1"}]}""")
        val rows = service.client.screener.stocks(ScreenerStockOrderBy.AVG_30_DAY_CALL_VOLUME, OrderDirection.ASC, limit = 2)
        assertEquals("/api/screener/stocks?order=avg_30_day_call_volume&order_direction=asc&limit=2", service.sent())
        assertEquals(listOf("AAPL", "TSLA"), rows.map { it.ticker })
        assertEquals(100L, rows[0].callVolume)
    }

    @Test
    fun optionTrades() = runTest {
        // These are the shared fields of one flow alert. Each row below adds only its ticker.
        val alert = """"alert_rule":"RepeatedHits","all_opening_trades":false,"created_at":"2026-12-11T15:00:00Z","expiry":"2026-12-19",
            "expiry_count":1,"has_floor":false,"has_multileg":false,"has_singleleg":true,"has_sweep":true,"open_interest":100,
            "option_chain":"AAPL261219C00230000","price":"1.2","strike":"230","total_ask_side_prem":"1000","total_bid_side_prem":"0",
            "total_premium":"1000","total_size":10,"trade_count":2,"type":"call","underlying_price":"231","volume":10,"volume_oi_ratio":"0.1""""
        val service = MockService("""{"data":[{"ticker":"AAPL",$alert},{"ticker":"MSFT",$alert}]}""")
        // ticker and isBidSide are left null, so only limit and is_ask_side reach the query.
        val alerts = service.client.optionTrades.flowAlerts(limit = 2, isAskSide = true)
        assertEquals("/api/option-trades/flow-alerts?limit=2&is_ask_side=true", service.sent())
        assertEquals(listOf("AAPL", "MSFT"), alerts.map { it.ticker })
    }

    @Test
    fun earnings() = runTest {
        val row = """"is_s_p_500":true,"report_date":"2026-12-11","report_time":"postmarket","source":"company""""
        val service = MockService("""{"data":[{"full_name":"A Corp","symbol":"A",$row},{"full_name":"B Corp","symbol":"B",$row}]}""")
        // afterhours returns a page, so the rows are read through page.data.
        val page = service.client.earnings.afterhours(date = day, limit = 2)
        assertEquals("/api/earnings/afterhours?date=2026-12-11&limit=2", service.sent())
        assertEquals(listOf("A", "B"), page.data.map { it.symbol })
    }

    @Test
    fun litFlow() = runTest {
        // The second trade has the earlier executed_at, yet the result keeps the order sent. This
        // shows the call does not sort by time.
        val service = MockService("""{"data":[${trade("2026-12-11T15:00:00Z", 1)},${trade("2026-12-11T14:59:00Z", 2)}]}""")
        val trades = service.client.litFlow.ticker("AAPL", limit = 2)
        assertEquals("/api/lit-flow/AAPL?limit=2", service.sent())
        assertEquals(listOf(1L, 2L), trades.map { it.trackingId })
    }

    @Test
    fun groupFlow() = runTest {
        val row = """"dir_delta_flow":"1","dir_vega_flow":"2","otm_dir_delta_flow":"3","otm_dir_vega_flow":"4","otm_total_delta_flow":"5",
            "otm_total_vega_flow":"6","total_delta_flow":"7","total_vega_flow":"8","transactions":2,"volume":9"""
        val service = MockService("""{"data":[{"timestamp":"2026-12-11T15:00:00Z",$row},{"timestamp":"2026-12-11T15:01:00Z",$row}]}""")
        // The group name goes into the path. The timestamps decode as Instant and print back in
        // the same UTC text.
        val ticks = service.client.groupFlow.greekFlow("mag7", day)
        assertEquals("/api/group-flow/mag7/greek-flow?date=2026-12-11", service.sent())
        assertEquals(listOf("2026-12-11T15:00:00Z", "2026-12-11T15:01:00Z"), ticks.map { it.timestamp.toString() })
    }

    @Test
    fun darkpool() = runTest {
        val service = MockService("""{"data":[${trade("2026-12-11T15:00:00Z", 1)},${trade("2026-12-11T14:59:00Z", 2)}]}""")
        // minSize is sent as min_size, after limit and date.
        val trades = service.client.darkpool.recent(limit = 2, date = day, minSize = 100)
        assertEquals("/api/darkpool/recent?limit=2&date=2026-12-11&min_size=100", service.sent())
        assertEquals(listOf(1L, 2L), trades.map { it.trackingId })
    }

    @Test
    fun alerts() = runTest {
        val service = MockService("""{"data":[{"id":"1","name":"Big flow","noti_type":"flow","tape_time":"2026-12-11T15:00:00Z"},
            {"id":"2","name":"Dark pool","noti_type":"darkpool","symbol":"AAPL","tape_time":"2026-12-11T14:00:00Z"}]}""")
        // A list argument repeats the key once per element, in list order. Each key is
        // config_ids[] with its brackets encoded as %5B%5D. The first alert has no symbol and
        // still decodes.
        val alerts = service.client.alerts.alerts(limit = 2, configIds = listOf("c1", "c2"))
        assertEquals("/api/alerts?limit=2&config_ids%5B%5D=c1&config_ids%5B%5D=c2", service.sent())
        assertEquals(listOf("flow", "darkpool"), alerts.map { it.notiType })
    }

    @Test
    fun stockDirectory() = runTest {
        val service = MockService("""{"data":[{"ticker":"AAPL","exchange":"nasdaq"},{"ticker":"IBM","exchange":"nyse"}]}""")
        // The exchange strings in the body, "nasdaq" and "nyse", decode to TickerExchangeType
        // values.
        val listings = service.client.stockDirectory.tickerExchanges()
        assertEquals("/api/stock-directory/ticker-exchanges", service.sent())
        assertEquals(listOf(TickerExchangeType.NASDAQ, TickerExchangeType.NYSE), listings.map { it.exchange })
    }

    @Test
    fun news() = runTest {
        val service = MockService("""{"data":[{"headline":"Up","timestamp":"2026-12-11T13:00:00Z","source":"Wire","tickers":["AAPL"]},
            {"headline":"Down","timestamp":"2026-12-11T12:00:00Z","source":"Desk"}]}""")
        // majorOnly goes out as major_only=true. The second headline has no tickers and still
        // decodes, and the first keeps its list.
        val page = service.client.news.headlines(ticker = "AAPL", majorOnly = true, limit = 2)
        assertEquals("/api/news/headlines?ticker=AAPL&major_only=true&limit=2", service.sent())
        assertEquals(listOf("Up", "Down"), page.data.map { it.headline })
        assertEquals(listOf("AAPL"), page.data[0].tickers)
    }

    @Test
    fun netFlow() = runTest {
        val point = """"date":"2026-12-11","underlying_price":"231","net_call_premium":"1","net_put_premium":"-1","net_volume":"5""""
        // The body nests two levels: each group under `data` has its own `data` of points. The
        // lists of Moneyness and TideType go out as repeated moneyness[] and tide_type[] keys.
        val service = MockService("""{"date":"2026-12-11","expiration":["all"],"moneyness":["otm"],"tide_type":["all"],"data":[
            {"moneyness":"otm","tide_type":"all","data":[{"timestamp":"2026-12-11T15:00:00Z",$point},{"timestamp":"2026-12-11T15:05:00Z",$point}]}]}""")
        val tide = service.client.netFlow.expiry(day, moneynesses = listOf(Moneyness.OTM), tideTypes = listOf(TideType.ALL))
        assertEquals("/api/net-flow/expiry?date=2026-12-11&moneyness%5B%5D=otm&tide_type%5B%5D=all", service.sent())
        // single() requires exactly one group, and that group must hold both points.
        assertEquals(2, tide.data.single().data.size)
    }

    @Test
    fun companies() = runTest {
        // The events sit under data.dividends. The second event has no ex_date and still decodes.
        val service = MockService("""{"data":{"dividends":[{"amount":0.25,"ex_date":"2026-11-10"},{"amount":0.26}]}}""")
        val dividends = service.client.companies.dividends("AAPL")
        assertEquals("/api/companies/AAPL/dividends", service.sent())
        assertEquals(listOf(0.25, 0.26), dividends.map { it.amount })
    }

    @Test
    fun privateMarkets() = runTest {
        val service = MockService("""{"data":[{"name":"A. Founder","title":"CEO"},{"name":"B. Builder"}]}""")
        // limit and offset are passed through as given, and a missing title decodes as null.
        val members = service.client.privateMarkets.management("ACME", limit = 2, offset = 4)
        assertEquals("/api/private-markets/companies/ACME/management?limit=2&offset=4", service.sent())
        assertEquals(listOf("CEO", null), members.map { it.title })
    }

    @Test
    fun forex() = runTest {
        val service = MockService("""{"data":{"symbol":"EURUSD","bars":[{"timestamp":"2026-12-10","close":1.05},{"timestamp":"2026-12-11","close":1.06}]}}""")
        // The currency pair goes out as the `from` and `to` parameters. Each bar's close is a
        // Double.
        val series = service.client.forex.history("EUR", "USD", interval = "daily")
        assertEquals("/api/forex/history?from=EUR&to=USD&interval=daily", service.sent())
        assertEquals(listOf(1.05, 1.06), series.bars.map { it.close })
    }

    @Test
    fun digitalCurrencies() = runTest {
        // The timestamp here is not ISO text and stays a string. The whole number 97000 decodes to
        // the Double 97000.0.
        val service = MockService("""{"data":{"market":"USD","bars":[{"timestamp":"2026-12-11 10:00","open":97000},{"timestamp":"2026-12-11 10:05","open":97100}]}}""")
        val series = service.client.digitalCurrencies.intraday("BTC", "USD")
        assertEquals("/api/digital-currencies/intraday?symbol=BTC&market=USD", service.sent())
        assertEquals(listOf(97000.0, 97100.0), series.bars.map { it.open })
    }

    @Test
    fun economy() = runTest {
        val service = MockService("""{"data":{"name":"treasury_yield","data":[{"date":"2026-11-01","value":4.1},{"date":"2026-12-01","value":4.0}]}}""")
        // The indicator name becomes a path segment. interval and maturity follow as query
        // parameters.
        val series = service.client.economy.indicator("treasury_yield", interval = "monthly", maturity = "10year")
        assertEquals("/api/economy/treasury_yield?interval=monthly&maturity=10year", service.sent())
        assertEquals(listOf(4.1, 4.0), series.data.map { it.value })
    }

    @Test
    fun commodities() = runTest {
        // The second point has no value, so it decodes as null, while the whole number 9100
        // decodes to 9100.0.
        val service = MockService("""{"data":{"name":"copper","unit":"usd","data":[{"date":"2026-11-01","value":9100},{"date":"2026-12-01"}]}}""")
        val series = service.client.commodities.series("copper", interval = "monthly")
        assertEquals("/api/commodities/copper?interval=monthly", service.sent())
        assertEquals(listOf(9100.0, null), series.data.map { it.value })
    }

    @Test
    fun analytics() = runTest {
        val service = MockService("""{"data":{"meta":{"symbols":["AAPL","MSFT"]},"payload":[1,2]}}""")
        val result = service.client.analytics.window("AAPL,MSFT", "1y", "beta")
        // The comma in the symbols argument is encoded as %2C. payload stays raw JSON and may be
        // null.
        assertEquals("/api/analytics/window?symbols=AAPL%2CMSFT&range=1y&calculations=beta", service.sent())
        assertEquals(2, result.payload!!.jsonArray.size)
    }

    @Test
    fun calendar() = runTest {
        // The IPOs sit under data.ipos. The second IPO carries only its ticker, and every other
        // field may be absent.
        val service = MockService("""{"data":{"ipos":[{"ticker":"NEWA","ipo_date":"2026-12-15"},{"ticker":"NEWB"}]}}""")
        val ipos = service.client.calendar.ipo()
        assertEquals("/api/calendar/ipo", service.sent())
        assertEquals(listOf("NEWA", "NEWB"), ipos.map { it.ticker })
    }

    /**
     * Builds one trade with the given executed_at and tracking_id and fixed values for the rest.
     * litFlow and darkpool both use it, and compare only the tracking ids.
     */
    private fun trade(executedAt: String, trackingId: Long) = """{"canceled":false,"executed_at":"$executedAt","market_center":"L",
        "nbbo_ask":"1","nbbo_ask_quantity":1,"nbbo_bid":"1","nbbo_bid_quantity":1,"premium":"100","price":"1","size":100,
        "ticker":"AAPL","tracking_id":$trackingId,"trade_settlement":"regular","volume":100}"""
}
