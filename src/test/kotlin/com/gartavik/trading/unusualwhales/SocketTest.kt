/*
 * These tests run the client's socket against local WebSocket servers on ports the engine picks.
 * One server comes from startStubServer, fed with JSONL files; two are built inline so the test
 * controls exactly which frames go out and can record what the client sends. The tests check
 * per-channel decoding, one join per channel shared by all its collectors, that only [channel,
 * payload] frames reach collectors, and that a close from either side completes the flows. Each
 * wait runs inside withTimeout so a hang fails the test instead of blocking it.
 */
package com.gartavik.trading.unusualwhales

import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.io.File
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import stubs.startStubServer
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails

class SocketTest {
    /**
     * The token goes to the server, which the first and third tests use to choose behaviour.
     */
    private fun config(port: Int, token: String) = UnusualWhalesConfig(token = token, baseUrl = "http://127.0.0.1:$port")

    @Test
    fun `a socket joins two channels on the stand-in and emits their decoded ticks without the acks`() = runBlocking<Unit> {
        val data = kotlin.io.path.createTempDirectory().toFile()
        File(data, "socket").mkdirs()
        // startStubServer answers a join with an ok ack and then sends each non-blank line of
        // socket/<channel>.jsonl as [channel, line]. This file has two lines, so take(2) can
        // finish.
        File(data, "socket/price:AAPL.jsonl").writeText("""{"close":"231.40","time":1,"vol":10}""" + "\n" + """{"close":"231.55","time":2,"vol":20}""")
        File(data, "socket/news.jsonl").writeText("""{"headline":"Up","timestamp":"2026-12-11T13:00:00Z","source":"Wire"}""")
        File(data, "socket/interval_flow.jsonl").writeText("""{"ticker":"SPY","interval_type":"1m","start_time":"2026-12-11T13:00:00Z","tape_time":"2026-12-11T13:01:00Z","volatility_30d_open":0.2871,"implied_move_perc_30d_close":1.25}""")
        val server = startStubServer(0, "good", data)
        // Port 0 lets the engine pick a free port; resolvedConnectors gives the port it actually
        // bound.
        val port = server.engine.resolvedConnectors().first().port
        try {
            UnusualWhalesClient.create(config(port, "good")).use { client ->
                val socket = client.socket.connect()
                withTimeout(10_000) {
                    // Three channels are collected at the same time over one socket.
                    val prices = async { socket.price("AAPL").take(2).toList() }
                    val news = async { socket.news().first() }
                    val interval = async { socket.intervalFlow().first() }
                    assertEquals(listOf("231.40", "231.55"), prices.await().map { it.close })
                    assertEquals("Up", news.await().headline)
                    // The snake_case payload fields land in camelCase properties, for example
                    // volatility_30d_open becomes volatility30dOpen.
                    assertEquals(0.2871 to 1.25, interval.await().let { it.volatility30dOpen to it.impliedMovePerc30dClose })
                }
                socket.close()
            }
            // The stub server answers /socket with 401 before the upgrade when the token doesn't
            // match, so connect itself fails.
            UnusualWhalesClient.create(config(port, "wrong")).use { client -> assertFails { client.socket.connect() } }
        } finally {
            server.stop(0, 0)
            data.deleteRecursively()
        }
    }

    @Test
    fun `one join a channel however many collectors, and only channel-payload arrays reach them`() = runBlocking<Unit> {
        // The list is synchronized because the server handler appends to it while the test
        // coroutine polls it.
        val joins = Collections.synchronizedList(mutableListOf<String>())
        // The server holds back its frames until both collectors are attached, so neither one
        // misses the single matching frame.
        val send = CompletableDeferred<Unit>()
        val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            install(WebSockets)
            routing {
                webSocket("/socket") {
                    // The first frame is the join; the loop at the end records any later frame, so
                    // a second join would show up in the check below.
                    joins += (incoming.receive() as Frame.Text).readText()
                    send.await()
                    // Only the last frame is a price:AAPL payload. The others are not JSON, an
                    // object, a one-element array, a null channel, an ack, or another channel's
                    // payload, and each must be skipped.
                    for (frame in listOf("not json", """{"channel":"price:AAPL"}""", """["price:AAPL"]""", """[null,{"close":"0","time":0,"vol":0}]""",
                        """["price:AAPL",{"status":"ok"}]""", """["news",{"close":"0","time":0,"vol":0}]""", """["price:AAPL",{"close":"9.99","time":3,"vol":30}]""")) {
                        send(Frame.Text(frame))
                    }
                    for (frame in incoming) joins += (frame as Frame.Text).readText()
                }
            }
        }.start(wait = false)
        val port = server.engine.resolvedConnectors().first().port
        try {
            UnusualWhalesClient.create(config(port, "t")).use { client ->
                val socket = client.socket.connect()
                withTimeout(10_000) {
                    val collectors = List(2) { async { socket.price("AAPL").first() } }
                    // This waits until the join has arrived, then pauses so the second collector
                    // has time to attach before the frames are released.
                    while (joins.isEmpty()) delay(10)
                    delay(300)
                    send.complete(Unit)
                    assertEquals(listOf("9.99", "9.99"), collectors.awaitAll().map { it.close })
                }
                socket.close()
            }
            // Two collectors, yet exactly one join was sent.
            assertEquals(listOf("""{"channel":"price:AAPL"}"""), joins.toList())
        } finally {
            server.stop(0, 0)
        }
    }

    @Test
    fun `close ends the socket's connection and its subscriptions, and so does the server's close`() = runBlocking<Unit> {
        // This completes when the server's incoming loop ends, which happens when the client has
        // closed the connection.
        val ended = CompletableDeferred<Unit>()
        val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
            install(WebSockets)
            routing {
                webSocket("/socket") {
                    // The "closing" token picks a handler that sends one price frame and returns,
                    // which ends the session from the server's side.
                    if (call.request.queryParameters["token"] == "closing") {
                        incoming.receive()
                        send(Frame.Text("""["price:AAPL",{"close":"1.00","time":1,"vol":1}]"""))
                    } else try { for (frame in incoming) Unit } finally { ended.complete(Unit) }
                }
            }
        }.start(wait = false)
        val port = server.engine.resolvedConnectors().first().port
        try {
            UnusualWhalesClient.create(config(port, "t")).use { client ->
                val socket = client.socket.connect()
                // toList returns only when the flow completes, so this shows whether close ends
                // the subscription.
                val prices = async { socket.price("AAPL").toList() }
                delay(300)
                socket.close()
                // This server never sends frames, so an empty list means the collection ended
                // through the close and not by data.
                withTimeout(5_000) { ended.await(); assertEquals(emptyList(), prices.await()) }
            }
            UnusualWhalesClient.create(config(port, "closing")).use { client ->
                val prices = client.socket.connect().price("AAPL")
                // The flow completes after the one frame because the server ended the session.
                withTimeout(5_000) { assertEquals(listOf("1.00"), prices.toList().map { it.close }) }
            }
        } finally {
            server.stop(0, 0)
        }
    }
}
