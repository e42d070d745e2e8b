/*
 * Checks who owns the HTTP client. A client from create closes its own client, while
 * usingHttpClient leaves the caller's client open.
 */
package com.gartavik.trading.unusualwhales

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails

class ClientTest {
    @Test
    fun `close closes a client made by create and leaves one handed to usingHttpClient open`() = runTest {
        val owned = MockService("""{"data":[]}""")
        owned.client.close()
        assertFails { owned.client.shorts.ftds("AAPL") }

        // The second client wraps the same HttpClient after the first one was closed, and still
        // decodes {"data":[]} to an empty list.
        val shared = MockService("""{"data":[]}""")
        val httpClient = HttpClient(shared.engine) { install(ContentNegotiation) { json() } }
        UnusualWhalesClient.usingHttpClient(UnusualWhalesConfig("t", "http://uw.test"), httpClient).close()
        assertEquals(emptyList(), UnusualWhalesClient.usingHttpClient(UnusualWhalesConfig("t", "http://uw.test"), httpClient).shorts.ftds("AAPL"))
    }
}
