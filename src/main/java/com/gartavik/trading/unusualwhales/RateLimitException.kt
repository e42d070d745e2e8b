package com.gartavik.trading.unusualwhales

/**
 * Exception for rate limit responses.
 *
 * @property retryAfterSeconds Seconds to wait before retrying (if known).
 * @property responseBody Raw response body.
 */
class RateLimitException(
    val retryAfterSeconds: Long?,
    message: String,
    val responseBody: String?,
) : UnusualWhalesException(message)
