/*
 * Loads the feed's first page, index 0 with ten items, through PageFetcher.
 */
package app.feed

import app.feed.remote.PageFetcher

class FirstPageSource(
    private val pageFetcher: PageFetcher,
) : PageSource {

    override suspend fun loadFirstPage() = pageFetcher.fetchPage(index = 0, size = 10)
}
