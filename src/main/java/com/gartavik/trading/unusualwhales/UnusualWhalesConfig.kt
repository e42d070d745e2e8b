/*
 * Carries the client's settings: a required token, plus defaults for the base URL, millisecond
 * timeouts, user agent and request logging.
 */
package com.gartavik.trading.unusualwhales

data class UnusualWhalesConfig(
    val token: String,
    val baseUrl: String = "https://api.unusualwhales.com",
    val requestTimeoutMillis: Long = 30_000,
    val connectTimeoutMillis: Long = 10_000,
    val socketTimeoutMillis: Long = 30_000,
    val userAgent: String = "unusualwhales-client-kotlin/0.0.1",
    val logRequests: Boolean = false,
)
