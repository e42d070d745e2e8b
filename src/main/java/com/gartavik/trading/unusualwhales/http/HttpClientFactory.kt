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
import io.ktor.http.ContentType
import io.ktor.serialization.ContentConverter
import io.ktor.serialization.JsonConvertException
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.charsets.Charset
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Builds the HTTP client of [com.gartavik.trading.unusualwhales.UnusualWhalesClient.create]:
 * relative paths go to [UnusualWhalesConfig.baseUrl] with the bearer token and user agent, on
 * [engine] or CIO. Statuses are left to [ensureSuccess]; JSON ignores unknown keys and is
 * otherwise strict.
 */
internal fun createHttpClient(config: UnusualWhalesConfig, engine: HttpClientEngine?): HttpClient {
    // One setup block serves both engines, so an injected engine gets the same base URL, auth,
    // timeouts and JSON as CIO.
    val setup: HttpClientConfig<*>.() -> Unit = {
        expectSuccess = false
        defaultRequest {
            url(config.baseUrl)
            // Sent on every request as `Authorization: Bearer <token>`.
            bearerAuth(config.token)
        }
        install(UserAgent) { agent = config.userAgent }
        install(HttpTimeout) {
            requestTimeoutMillis = config.requestTimeoutMillis
            connectTimeoutMillis = config.connectTimeoutMillis
            socketTimeoutMillis = config.socketTimeoutMillis
        }
        install(ContentNegotiation) {
            // Unknown keys are skipped, so extra server fields do not break decoding, but a
            // missing required field or a wrong type still fails.
            register(ContentType.Application.Json, KotlinxErrorsConverter(KotlinxSerializationConverter(Json { ignoreUnknownKeys = true })))
        }
        if (config.logRequests) install(Logging) { level = LogLevel.INFO }
    }
    return if (engine == null) HttpClient(CIO, setup) else HttpClient(engine, setup)
}

/**
 * ktor wraps a decoding failure in its own JsonConvertException; the groups catch kotlinx's
 * [SerializationException] to rethrow it as the library's, so the kotlinx cause is passed on as is.
 */
private class KotlinxErrorsConverter(private val delegate: ContentConverter) : ContentConverter by delegate {
    override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? =
        try {
            delegate.deserialize(charset, typeInfo, content)
        } catch (e: JsonConvertException) {
            // Only a SerializationException cause is unwrapped; any other JsonConvertException is
            // rethrown unchanged.
            throw e.cause as? SerializationException ?: e
        }
}
