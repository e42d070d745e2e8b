package com.gartavik.trading.unusualwhales

/**
 * Exception for resource not found responses.
 */
class NotFoundException(
    message: String,
    val responseBody: String?,
) : UnusualWhalesException(message)
