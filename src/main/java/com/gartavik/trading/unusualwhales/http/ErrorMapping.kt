package com.gartavik.trading.unusualwhales.http

import com.gartavik.trading.unusualwhales.ApiException
import com.gartavik.trading.unusualwhales.AuthenticationException
import com.gartavik.trading.unusualwhales.AuthorizationException
import com.gartavik.trading.unusualwhales.NotFoundException
import com.gartavik.trading.unusualwhales.RateLimitException
import com.gartavik.trading.unusualwhales.ServerException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Lenient and ignoring unknown keys so loosely formed or extra-field error bodies still yield a
 * message.
 */
private val errorJson = Json { ignoreUnknownKeys = true; isLenient = true }

/**
 * If this response is not a 2xx, parse the body's error envelope and throw a typed
 * [com.gartavik.trading.unusualwhales.ApiException]. Success responses are returned unchanged.
 */
@PublishedApi
internal suspend fun HttpResponse.ensureSuccess(): HttpResponse {
    if (status.isSuccess()) return this

    // The raw body is read once and attached to every thrown exception, even when it is not JSON.
    val raw = bodyAsText()
    val code = status.value
    var apiCodeText: String? = null
    var message: String? = null
    try {
        val obj = errorJson.parseToJsonElement(raw).jsonObject
        apiCodeText = obj["code"]?.jsonPrimitive?.content
            ?: obj["error"]?.jsonPrimitive?.content
        message = obj["message"]?.jsonPrimitive?.content
    } catch (_: Exception) {
        // body isn't a JSON error envelope — fall back to a generic message below.
    }
    // With no parsable message, e.g. a plain-text 502 body, the message becomes "HTTP 502".
    val msg = message ?: "HTTP $code"
    throw when (code) {
        401 -> AuthenticationException(msg, raw)
        403 -> AuthorizationException(msg, raw)
        404 -> NotFoundException(msg, raw)
        // A missing or non-numeric Retry-After header gives null, not a failure.
        429 -> RateLimitException(headers["Retry-After"]?.toLongOrNull(), msg, raw)
        in 500..599 -> ServerException(code, msg, raw)
        else -> ApiException(code, apiCodeText, msg, raw)
    }
}

/** [ensureSuccess] called as a plain function on [response]. */
@PublishedApi
@JvmName("ensureSuccessOf")
internal suspend fun ensureSuccess(response: HttpResponse): HttpResponse = response.ensureSuccess()
