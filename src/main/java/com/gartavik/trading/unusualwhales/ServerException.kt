package com.gartavik.trading.unusualwhales

/**
 * Exception for server errors.
 *
 * @property statusCode HTTP status code.
 * @property responseBody Raw response body.
 */
class ServerException(
    val statusCode: Int,
    message: String,
    val responseBody: String?,
) : UnusualWhalesException(message)
