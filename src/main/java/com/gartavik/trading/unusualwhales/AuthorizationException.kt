package com.gartavik.trading.unusualwhales

/**
 * Exception for authorization failures.
 */
class AuthorizationException(
    message: String,
    val responseBody: String?,
) : UnusualWhalesException(message)
