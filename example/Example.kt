// A user's program: a few calls of different groups, a paged stream and a live channel.
// Reads the service's base URL and token from UW_BASE_URL and UW_TOKEN.
package example

import com.gartavik.trading.unusualwhales.UnusualWhalesClient
import com.gartavik.trading.unusualwhales.UnusualWhalesConfig
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

fun main() = runBlocking {
    val config = UnusualWhalesConfig(token = System.getenv("UW_TOKEN"), baseUrl = System.getenv("UW_BASE_URL"))
    // use closes the client and, with it, the HTTP client that create built for it.
    UnusualWhalesClient.create(config).use { client ->
        val info = client.stocks.info("AAPL")
        println("stocks.info: ${info.symbol} ${info.fullName}, sector ${info.sector}, market cap ${info.marketcap}")

        for (tide in client.market.marketTide()) {
            println("market.marketTide: ${tide.timestamp} calls ${tide.netCallPremium} puts ${tide.netPutPremium}")
        }

        // Two headlines a page: the stream asks for page 0, then page 1, and stops on the short page.
        for (headline in client.news.headlinesStream(pageSize = 2).toList()) {
            println("news.headlinesStream: ${headline.timestamp} ${headline.headline} (${headline.source})")
        }

        val socket = client.socket.connect()
        try {
            // withTimeout throws after 10 seconds if fewer than three price ticks have arrived.
            withTimeout(10_000) {
                socket.price("AAPL").take(3).collect { println("socket.price AAPL: ${it.close} x ${it.vol} at ${it.time}") }
            }
        } finally {
            // The socket is closed in finally, so a timeout or a failed collect still releases it.
            socket.close()
        }
    }
}
