/*
 * Sealed, unchecked base for the client's own errors, carrying a message and an optional cause.
 */
package com.gartavik.trading.unusualwhales

sealed class UnusualWhalesException(
    message: String?,
    cause: Throwable? = null,
) : RuntimeException(message, cause)
