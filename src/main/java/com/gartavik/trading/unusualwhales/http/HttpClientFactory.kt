package com.gartavik.trading.unusualwhales.http

import com.gartavik.trading.unusualwhales.UnusualWhalesConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.request.bearerAuth
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Builds the HTTP client of [com.gartavik.trading.unusualwhales.UnusualWhalesClient.create]:
 * relative paths go to [UnusualWhalesConfig.baseUrl] with the bearer token and user agent, on
 * [engine] or CIO. Statuses are left to [ensureSuccess]; JSON ignores unknown keys and is
 * otherwise strict.
 */
internal fun createHttpClient(config: UnusualWhalesConfig, engine: HttpClientEngine?): HttpClient {
    val setup: HttpClientConfig<*>.() -> Unit = {
        expectSuccess = false
        defaultRequest {
            url(config.baseUrl)
            bearerAuth(config.token)
        }
        install(UserAgent) { agent = config.userAgent }
        install(HttpTimeout) {
            requestTimeoutMillis = config.requestTimeoutMillis
            connectTimeoutMillis = config.connectTimeoutMillis
            socketTimeoutMillis = config.socketTimeoutMillis
        }
        install(ContentNegotiation) { json(Json { ignoreUnknownKeys = true }) }
        if (config.logRequests) install(Logging) { level = LogLevel.INFO }
    }
    return if (engine == null) HttpClient(CIO, setup) else HttpClient(engine, setup)
}
