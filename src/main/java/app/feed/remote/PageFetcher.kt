package app.feed.remote

import app.feed.model.FeedPage
import app.result.Result

/**
 * Fetches one page of the feed: the page at [index], holding at most [size] items.
 */
interface PageFetcher {
    suspend fun fetchPage(index: Int, size: Int): Result<FeedPage>
}
