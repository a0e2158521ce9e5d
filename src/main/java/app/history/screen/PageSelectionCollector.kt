/*
 * Forwards each change of the pager's current page to onPageChanged until its coroutine is
 * cancelled.
 */
package app.history.screen

import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.PagerState

suspend fun PageSelectionCollector(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit
) {
    snapshotFlow { pagerState.currentPage }
        .collect {
            onPageChanged(it)
        }
}
