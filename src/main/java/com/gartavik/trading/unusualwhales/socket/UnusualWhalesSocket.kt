package com.gartavik.trading.unusualwhales.socket

import com.gartavik.trading.unusualwhales.model.socket.ContractScreenerTick
import com.gartavik.trading.unusualwhales.model.socket.FlowAlertTick
import com.gartavik.trading.unusualwhales.model.socket.GexStrikeExpiryTick
import com.gartavik.trading.unusualwhales.model.socket.GexStrikeTick
import com.gartavik.trading.unusualwhales.model.socket.GexTick
import com.gartavik.trading.unusualwhales.model.socket.IntervalFlowTick
import com.gartavik.trading.unusualwhales.model.socket.MarketTideTick
import com.gartavik.trading.unusualwhales.model.socket.NetFlowTick
import com.gartavik.trading.unusualwhales.model.socket.NewsTick
import com.gartavik.trading.unusualwhales.model.socket.OptionTradeTick
import com.gartavik.trading.unusualwhales.model.socket.PriceTick
import com.gartavik.trading.unusualwhales.model.socket.StockTradeTick
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import io.ktor.websocket.send
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ClosedReceiveChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Live WebSocket client for Unusual Whales streams. One socket per instance; channels
 * are joined lazily on the first subscription for that topic and remain joined for the
 * lifetime of the client.
 *
 * **Lifecycle:** call [close] to tear down the client once the consumer is done. The
 * inner Ktor [HttpClient] is also closed on [close] so callers don't have to manage it
 * separately.
 *
 * **Concurrency:** every subscription method returns a [Flow] backed by the shared
 * [incoming] flow; multiple collectors share the same socket frames. Joining a channel
 * is idempotent.
 *
 * **Backpressure:** by default the underlying [incoming] [MutableSharedFlow] uses
 * [BufferOverflow.SUSPEND], so a slow subscriber backs up the reader rather than
 * dropping messages.
 *
 * **Reconnect:** this client does not reconnect automatically. When the session ends (closed by
 * the server or by [close]) every subscription completes; when the reader fails, they fail with its
 * error.
 *
 * The session reader runs in the inner [scope].
 */
class UnusualWhalesSocket(
    private val session: DefaultClientWebSocketSession,
    private val httpClient: HttpClient,
    internal val json: Json,
    extraBufferCapacity: Int = DEFAULT_BUFFER_CAPACITY,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : AutoCloseable {

    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Each element pairs the channel name with its payload. With SUSPEND, a full buffer of
     * extraBufferCapacity frames plus any slow collector stalls the reader for every topic, not
     * only the slow one.
     */
    private val incoming = MutableSharedFlow<Pair<String, JsonElement>>(
        replay = 0,
        extraBufferCapacity = extraBufferCapacity,
        onBufferOverflow = onBufferOverflow,
    )

    /**
     * Joined channels are never removed, so a topic stays joined after all of its collectors stop.
     */
    private val joined: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val joinMutex = Mutex()
    private val closed = AtomicBoolean(false)

    /** Emitted into [incoming] once the reader has ended; compared by identity, so no frame matches it. */
    private val end: Pair<String, JsonElement> = "" to JsonNull
    @Volatile private var ended = false
    @Volatile private var failure: Throwable? = null

    init {
        scope.launch { runReader() }
    }

    // ----- Convenience subscriptions (one per channel topic) -----

    fun marketTide(): Flow<MarketTideTick> =
        subscribe("market_tide")

    /**
     * A separate channel name is formed per ticker, so each ticker gets its own join and filter.
     * For example, "AAPL" becomes "net_flow:AAPL".
     */
    fun netFlow(ticker: String): Flow<NetFlowTick> =
        subscribe("net_flow:$ticker")

    /**
     * A null ticker subscribes to the unscoped "option_trades" channel, which is a different topic
     * from any "option_trades:<ticker>".
     */
    fun optionTrades(ticker: String? = null): Flow<OptionTradeTick> =
        subscribe(
            if (ticker == null) "option_trades"
            else "option_trades:$ticker"
        )

    fun flowAlerts(): Flow<FlowAlertTick> =
        subscribe("flow-alerts")

    fun price(ticker: String): Flow<PriceTick> =
        subscribe("price:$ticker")

    fun news(): Flow<NewsTick> =
        subscribe("news")

    fun litTrades(): Flow<StockTradeTick> =
        subscribe("lit_trades")

    fun offLitTrades(): Flow<StockTradeTick> =
        subscribe("off_lit_trades")

    fun gex(ticker: String): Flow<GexTick> =
        subscribe("gex:$ticker")

    fun gexStrike(ticker: String): Flow<GexStrikeTick> =
        subscribe("gex_strike:$ticker")

    fun gexStrikeExpiry(ticker: String): Flow<GexStrikeExpiryTick> =
        subscribe("gex_strike_expiry:$ticker")

    fun intervalFlow(): Flow<IntervalFlowTick> =
        subscribe("interval_flow")

    fun contractScreener(): Flow<ContractScreenerTick> =
        subscribe("contract_screener")

    /** Untyped escape hatch for undocumented or future channels. Filter/parse manually. */
    fun rawChannel(channel: String): Flow<JsonElement> = framesFor(channel)

    // ----- Plumbing -----

    private inline fun <reified T> subscribe(channel: String): Flow<T> =
        framesFor(channel).map { json.decodeFromJsonElement<T>(it) }

    /**
     * The join runs in onSubscription, once the collector is subscribed to [incoming], so every new
     * collector of a topic goes through joinIfNeeded and sees the frames that follow its join. With
     * replay = 0, frames emitted before a collector is subscribed are never seen by it. A collector
     * subscribed after the reader ended gets [end] from onSubscription, so it ends too.
     */
    private fun framesFor(channel: String): Flow<JsonElement> =
        incoming
            .asSharedFlow()
            .onSubscription { joinIfNeeded(channel); if (ended) emit(end) }
            .takeWhile { it !== end }
            .onCompletion { cause -> if (cause == null) failure?.let { throw it } }
            .filter { (ch, _) -> ch == channel }
            .filter { (_, payload) -> !isAck(payload) }
            .map { (_, payload) -> payload }

    /**
     * Fast path without the lock: a channel in joined has already had its join sent. The check is
     * repeated under the mutex so two concurrent first subscribers send only one join.
     */
    private suspend fun joinIfNeeded(channel: String) {
        if (channel in joined) return
        joinMutex.withLock {
            if (channel !in joined) {
                log.debug("WS join → channel={}", channel)
                // Send the join as a serialized JoinMessage rather than the bare channel string.
                val text = json.encodeToString(JoinMessage.serializer(), JoinMessage(channel))
                session.send(text)
                // Added only after send returns, so if the send throws, the channel stays unjoined
                // and the next subscriber retries the join.
                joined += channel
            }
        }
    }

    /**
     * Acks share the channel name with data frames, so they are filtered out before decoding.
     */
    internal fun isAck(payload: JsonElement): Boolean = isAckPayload(payload)

    private suspend fun runReader() {
        log.debug("WS reader started")
        try {
            for (frame in session.incoming) {
                // Binary, ping and close frames are skipped here. Only text frames carry channel
                // data.
                if (frame !is Frame.Text) continue
                val text = frame.readText()
                try {
                    val parsed = json.parseToJsonElement(text)
                    // Frames that are not an array with at least a channel and a payload are
                    // skipped silently. Elements beyond index 1 are ignored.
                    if (parsed !is JsonArray || parsed.size < 2) {
                        continue
                    }
                    val channelEl = parsed[0]
                    val payload = parsed[1]
                    // A channel slot that is not a primitive, or is a JSON null, drops the frame
                    // instead of failing the reader.
                    val channelName =
                        (channelEl as? JsonPrimitive)?.contentOrNull ?: continue
                    incoming.emit(channelName to payload)
                } catch (_: SerializationException) {
                    // Frames that aren't valid JSON are ignored.
                }
            }
            // Normal end of the loop: the session was closed by the remote side.
            log.warn("WS reader: incoming channel exhausted (session closed by remote)")
        } catch (e: ClosedReceiveChannelException) {
            log.warn("WS reader: session closed ({})", e.message)
        } catch (e: Throwable) {
            log.error("WS reader: failed", e)
            // Cancellation comes from close, which ends the collectors; any other error fails them.
            // Rethrowing only fails this child coroutine. The SupervisorJob keeps the scope itself
            // alive, so close must still be called.
            if (e !is CancellationException) failure = e
            throw e
        } finally {
            // The end marker follows every frame already emitted, so collectors see those first.
            ended = true
            withContext(NonCancellable) { incoming.emit(end) }
        }
    }

    /**
     * Tears down the client: cancels the reader coroutine, which completes every subscription, ends
     * the session and shuts down the inner HttpClient. Safe to call multiple times — subsequent
     * invocations are no-ops.
     */
    override fun close() {
        // compareAndSet makes the teardown run exactly once, even when close is called from
        // several threads.
        if (!closed.compareAndSet(false, true)) return
        // Cancelling the scope stops the reader, and cancelling the session ends its connection:
        // closing httpClient alone leaves an open session's connection established.
        scope.cancel()
        session.cancel()
        httpClient.close()
    }

    companion object {
        /** Default extra buffer capacity of the incoming frame flow. */
        const val DEFAULT_BUFFER_CAPACITY: Int = 1024

        private val log: Logger = LoggerFactory.getLogger(UnusualWhalesSocket::class.java)
    }
}

// Acknowledgement replies are objects whose "status" is "ok" or "error".
fun isAckPayload(payload: JsonElement): Boolean {
    if (payload !is JsonObject) return false
    // A missing "status" key or a non-primitive value such as an object or array means no
    // acknowledgement.
    val status = payload["status"] as? JsonPrimitive ?: return false
    // A JSON null status has no content, so it is rejected along with any other string.
    return status.contentOrNull == "ok" || status.contentOrNull == "error"
}
