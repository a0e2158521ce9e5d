package app.history.screen

import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.collect

@OptIn(ExperimentalPagerApi::class)
suspend fun PageSelectionCollector(
    pagerState: PagerState,
    onPageChanged: (Int) -> Unit
) {
    // Emits the current page first, then only on changes, until the caller's coroutine is
    // cancelled.
    snapshotFlow { pagerState.currentPage }
        .collect {
            onPageChanged(it)
        }
}
