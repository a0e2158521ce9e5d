/*
 * Shows a tab row above a horizontal pager built from the same page list, and both share one pager
 * state. A tab click scrolls the pager, and the pager's current page marks the selected tab. A
 * collector started once per pager state reports page selections to onLoadPage.
 */
package app.history.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.history.list.HistoryListPageViewModel
import app.history.state.HistoryState
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The history pages under their tabs. Selecting a tab scrolls the pager; each page shown asks
 * onLoadPage to load it.
 */
@Composable
fun HistoryPagesContent(
    scope: CoroutineScope,
    pages: List<HistoryState<HistoryListPageViewModel>>,
    background: Color,
    onLoadPage: (Int) -> Unit,
    onPageContentLoaded: () -> Unit
) {
    val pagerState = rememberPagerState { pages.size }
    // Keyed on pagerState, so the collection starts once and restarts only if the state object
    // changes; it is cancelled when this composable leaves.
    LaunchedEffect(pagerState) {
        PageSelectionCollector(pagerState, onLoadPage)
    }
    Column(Modifier.fillMaxSize().background(background)) {
        // With no pages the tab row is left out, but the pager is still placed, with no pages to
        // show.
        if (pages.isNotEmpty()) {
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                backgroundColor = background,
                indicator = { TabIndicatorContent(pagerState, it) }
            ) {
                // Each tab's index matches its pager page, so tapping the second tab animates to
                // page 1.
                pages.forEachIndexed { index, page ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = { Text(page.title, color = AppTheme.colors.textPrimary) }
                    )
                }
            }
        }
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { index ->
            HistoryRoute(pages[index].viewModel, onPageContentLoaded)
        }
    }
}
