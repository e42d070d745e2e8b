package com.gartavik.trading.unusualwhales.api

import com.gartavik.trading.unusualwhales.http.ApiContext
import com.gartavik.trading.unusualwhales.socket.UnusualWhalesSocket
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocketSession
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.encodedPath
import io.ktor.http.isSecure
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.serialization.json.Json

class SocketApi(private val ctx: ApiContext) {
    /**
     * Unknown fields are skipped and absent nullable fields become null, so extra or missing keys
     * don't fail decoding.
     */
    private val sharedJson = Json { ignoreUnknownKeys = true; isLenient = true; explicitNulls = false }

    suspend fun connect(
        pingIntervalMs: Long? = 30_000,
        extraBufferCapacity: Int = UnusualWhalesSocket.DEFAULT_BUFFER_CAPACITY,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): UnusualWhalesSocket {
        // A null ping interval keeps the plugin's default
        val wsClient = HttpClient(CIO) {
            install(WebSockets) { pingIntervalMs?.let { pingIntervalMillis = it } }
        }
        val url = buildSocketUrl(ctx)
        // A failed handshake closes the client here, since no socket will own it.
        val session = try { wsClient.webSocketSession(url) } catch (e: Throwable) { wsClient.close(); throw e }
        // Each connect builds a new client, handed to the socket with its session, so sockets
        // never share one.
        return UnusualWhalesSocket(session, wsClient, sharedJson, extraBufferCapacity, onBufferOverflow)
    }
}

/**
 * The socket's URL: the base URL with ws or wss for http or https, path `/socket` and the token as
 * the `token` query parameter (the socket's own client sends no default headers).
 */
internal fun buildSocketUrl(ctx: ApiContext): String = URLBuilder(ctx.config.baseUrl).apply {
    protocol = if (protocol.isSecure()) URLProtocol.WSS else URLProtocol.WS
    encodedPath = "/socket"
    parameters.append("token", ctx.config.token)
}.buildString()
