package com.gartavik.trading.unusualwhales

/**
 * Exception for JSON parsing/serialization failures.
 */
class SerializationException(
    message: String,
    cause: Throwable?,
) : UnusualWhalesException(message, cause)
