package com.gartavik.trading.unusualwhales.http

import com.gartavik.trading.unusualwhales.UnusualWhalesConfig
import io.ktor.client.HttpClient

/**
 * The HTTP client and configuration that every endpoint group of one client shares.
 */
public class ApiContext internal constructor(
    internal val httpClient: HttpClient,
    internal val config: UnusualWhalesConfig,
)
