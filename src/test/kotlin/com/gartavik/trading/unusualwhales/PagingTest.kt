/*
 * These tests check how the client's stream functions walk pages, using MockService to answer
 * requests in order and to record each path and query sent. There are three paging schemes: page
 * numbers, offsets, and an older_than cursor taken from the last item of a page. Each test
 * compares the items a stream emits with the exact requests it sent, which shows both what is
 * asked for and when paging stops. The headlines helper builds the JSON pages.
 */
package com.gartavik.trading.unusualwhales

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import kotlin.test.Test
import kotlin.test.assertEquals

/** The streams walk pages as the groups join them to paging/: what is asked for, and when it stops. */
class PagingTest {
    /**
     * Builds a page with one headline object per title, for example
     * {"data":[{...},{...}],"has_more":false}; the has_more field is added only when the flag is
     * non-null, and no titles gives an empty data array.
     */
    private fun headlines(vararg titles: String, hasMore: Boolean? = null) =
        titles.joinToString(",", """{"data":[""", "]" + (hasMore?.let { ""","has_more":$it""" } ?: "") + "}") {
            """{"headline":"$it","timestamp":"2026-12-11T13:00:00Z","source":"Wire"}"""
        }

    @Test
    fun `page-number streams stop on a short page, on has_more false, and on an empty page`() = runTest {
        // With pageSize 2, the first page is full, so a second page is requested; it holds only
        // one item, so the stream stops. The URLs show that page counting starts at 0.
        val short = MockService(headlines("a", "b"), headlines("c"))
        assertEquals(listOf("a", "b", "c"), short.client.news.headlinesStream(pageSize = 2).toList().map { it.headline })
        assertEquals(listOf("/api/news/headlines?limit=2&page=0", "/api/news/headlines?limit=2&page=1"), short.requests.indices.map(short::sent))

        // A full page that says has_more false ends the stream after one request, so the flag wins
        // over the full-page rule.
        val noMore = MockService(headlines("a", "b", hasMore = false))
        assertEquals(2, noMore.client.news.headlinesStream(pageSize = 2).toList().size)
        assertEquals(1, noMore.requests.size)

        // MockService repeats its last body, so a stream that did not stop on an empty page would
        // keep requesting and push the count past 2.
        val empty = MockService(headlines("a", "b", hasMore = true), headlines(hasMore = true))
        assertEquals(2, empty.client.news.headlinesStream(pageSize = 2).toList().size)
        assertEquals(2, empty.requests.size)
    }

    @Test
    fun `a page keeps the server's has_more, and without it a full page means more`() = runTest {
        // The page is full, but the server's false is kept as sent.
        val flagged = MockService(headlines("a", "b", hasMore = false))
        assertEquals(false, flagged.client.news.headlines(limit = 2).hasMore)
        val inferred = MockService(headlines("a", "b"))
        // With no flag, 2 items against limit 2 make a full page, so hasMore is true; with limit 3
        // the same 2 items make a short page, so it is false.
        assertEquals(true, inferred.client.news.headlines(limit = 2).hasMore)
        assertEquals(false, inferred.client.news.headlines(limit = 3).hasMore)
    }

    @Test
    fun `offset streams advance by the page size until a short page`() = runTest {
        // The offsets go 0 then 2, since each offset is the previous one plus the page size; the
        // one-item second page ends the stream.
        val service = MockService("""{"data":[{"name":"a","company_count":1},{"name":"b","company_count":2}]}""",
            """{"data":[{"name":"c","company_count":3}]}""")
        assertEquals(listOf("a", "b", "c"), service.client.privateMarkets.topInvestorsStream(pageSize = 2).toList().map { it.name })
        assertEquals(listOf("/api/private-markets/investors?limit=2&offset=0", "/api/private-markets/investors?limit=2&offset=2"),
            service.requests.indices.map(service::sent))
    }

    @Test
    fun `older_than streams take the next cursor from the last item of a page`() = runTest {
        fun alert(id: String, time: String) = """{"id":"$id","name":"n","noti_type":"flow","tape_time":"$time"}"""
        val service = MockService("""{"data":[${alert("1", "2026-12-11T15:00:00Z")},${alert("2", "2026-12-11T14:00:00Z")}]}""",
            """{"data":[${alert("3", "2026-12-11T13:00:00Z")}]}""")
        assertEquals(listOf("1", "2", "3"), service.client.alerts.alertsStream(pageSize = 2).toList().map { it.id })
        // The first request carries no cursor; the second carries the tape_time of item "2", the
        // last of page one, URL-encoded with colons as %3A.
        assertEquals("/api/alerts?limit=2", service.sent(0))
        assertEquals("/api/alerts?limit=2&older_than=2026-12-11T14%3A00%3A00Z", service.sent(1))
    }
}
