package com.gartavik.trading.unusualwhales.paging

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Streams items from a page-numbered endpoint (follows the upstream `has_more` flag).
 * [fetch] receives the 0-based page index and must return the raw envelope (data + hasMore).
 *
 * Loop guard: stops when a page comes back empty even if `hasMore` is still true,
 * mirroring the guard in [streamByOlderThan].
 */
fun <T> streamPagesByPageNumber(
    pageSize: Int,
    fetch: suspend (page: Int) -> Page<T>,
): Flow<T> = flow {
    var page = 0
    while (true) {
        // Lets cancellation stop the loop between fetches even when fetch itself never suspends.
        currentCoroutineContext().ensureActive()
        val envelope = fetch(page)
        // Checked before emitting so an empty page with hasMore still true cannot loop forever
        // refetching the next index.
        if (envelope.data.isEmpty()) break // guard: empty page ends the stream regardless of hasMore
        for (item in envelope.data) emit(item)
        // A short page ends the stream even if hasMore is true; with pageSize 50, a page of 30
        // items stops here.
        if (!envelope.hasMore || envelope.data.size < pageSize) break
        page++
    }
}

/**
 * Streams items from an offset/limit endpoint. [fetch] receives the current
 * offset and must return the raw list for that page. Stops when a page comes back short.
 */
fun <T> streamPagesByOffset(
    pageSize: Int,
    fetch: suspend (offset: Int) -> List<T>,
): Flow<T> = flow {
    var offset = 0
    while (true) {
        currentCoroutineContext().ensureActive()
        val items = fetch(offset)
        for (item in items) emit(item)
        // An empty page is short whenever pageSize is positive, so no separate empty check is
        // needed; with pageSize 0 this never breaks.
        if (items.size < pageSize) break
        offset += pageSize
    }
}

/**
 * Streams items paged by an `older_than` cursor.
 * [fetch] receives the cursor for the next page (null on the first call) and must return
 * the raw items in that page. The cursor value is read off [cursorOf] for the last item.
 * Stops on an empty page or a short page (fewer than [pageSize]).
 */
fun <T> streamByOlderThan(
    pageSize: Int,
    cursorOf: (T) -> String,
    fetch: suspend (olderThan: String?) -> List<T>,
): Flow<T> = flow {
    var cursor: String? = null
    while (true) {
        currentCoroutineContext().ensureActive()
        val items = fetch(cursor)
        if (items.isEmpty()) break
        for (item in items) emit(item)
        if (items.size < pageSize) break
        // The next cursor comes from the last item only, so fetch must return items ordered so
        // that the last is the oldest.
        cursor = cursorOf(items.last())
    }
}
