package com.gartavik.trading.unusualwhales

/**
 * Exception for authentication failures.
 */
class AuthenticationException(
    message: String,
    val responseBody: String?,
) : UnusualWhalesException(message)
