package com.gartavik.trading.unusualwhales

/**
 * Exception for API errors.
 *
 * @property statusCode HTTP status code.
 * @property errorCode API-specific error code (if any).
 * @property responseBody Raw response body.
 */
class ApiException(
    val statusCode: Int,
    val errorCode: String?,
    message: String,
    val responseBody: String?,
    cause: Throwable? = null,
) : UnusualWhalesException(message, cause)
