/*
 * Declares a suspending first-page load that returns a FeedPage wrapped in Result.
 */
package app.feed

import app.feed.model.FeedPage
import app.result.Result

interface PageSource {
    suspend fun loadFirstPage(): Result<FeedPage>
}
