/*
 * Drives the error mapping through shorts.ftds against a mock that answers with a given status,
 * body and headers. The tests check that each status picks its exception type and that the body's
 * message, code and raw text are carried over. A body that fails to decode is covered too.
 */
package com.gartavik.trading.unusualwhales

import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertIs
import kotlin.test.assertTrue

class ErrorsTest {
    /**
     * Every failure must be some UnusualWhalesException. Each test then narrows it with assertIs
     * to the exact subtype.
     */
    private suspend fun failure(status: Int, body: String, headers: Map<String, String> = emptyMap()): Throwable {
        val service = MockService(body, status = HttpStatusCode.fromValue(status), extraHeaders = headers)
        return assertFailsWith<UnusualWhalesException> { service.client.shorts.ftds("AAPL") }
    }

    @Test
    fun `each error status becomes its typed exception with the body's message`() = runTest {
        val auth = assertIs<AuthenticationException>(failure(401, """{"message":"bad token"}"""))
        assertEquals("bad token", auth.message)
        assertIs<AuthorizationException>(failure(403, """{"message":"no plan"}"""))
        assertIs<NotFoundException>(failure(404, """{"message":"no such ticker"}"""))
        // Retry-After is read as whole seconds, so "30" becomes 30L. Without the header,
        // retryAfterSeconds is null, as the next line shows.
        assertEquals(30L, assertIs<RateLimitException>(failure(429, "{}", mapOf("Retry-After" to "30"))).retryAfterSeconds)
        assertEquals(null, assertIs<RateLimitException>(failure(429, "{}")).retryAfterSeconds)
        assertEquals(503, assertIs<ServerException>(failure(503, """{"message":"down"}""")).statusCode)
        // A status with no type of its own, such as 422, falls back to ApiException, keeping the
        // status and the body's `code` and `message`.
        val other = assertIs<ApiException>(failure(422, """{"code":"bad_param","message":"limit too large"}"""))
        assertEquals(422 to "bad_param", other.statusCode to other.errorCode)
        assertEquals("limit too large", other.message)
    }

    @Test
    fun `a body that is not JSON still maps, with a generic message and the raw body`() = runTest {
        // When the body is not JSON, the message falls back to "HTTP " plus the status. The
        // untouched body is kept in responseBody.
        val error = assertIs<ServerException>(failure(502, "<html>Bad Gateway</html>"))
        assertEquals("HTTP 502", error.message)
        assertEquals("<html>Bad Gateway</html>", error.responseBody)
    }

    @Test
    fun `a response that does not decode becomes the library's SerializationException naming the path`() = runTest {
        // The string "many" cannot decode into the Long quantity, so decoding fails. The error
        // surfaces as the library's SerializationException, not the kotlinx one, and its message
        // names the request path.
        val service = MockService("""{"data":[{"date":"2026-12-11","price":231.5,"quantity":"many"}]}""")
        val error = assertFailsWith<SerializationException> { service.client.shorts.ftds("AAPL") }
        assertTrue(error.message!!.contains("/api/shorts/AAPL/ftds"), error.message)
    }
}
