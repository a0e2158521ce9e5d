/*
 * Builds the paged history screen. HistoryScreen reads pages, toolbar and status flags from a
 * HistoryPagerViewModel, and HistoryScreenContent wraps the pages in an AddressScaffold. Page
 * selection and page-loaded notifications flow back into that view model through LoadPageRef and
 * PageContentLoadedRef.
 */
package app.history.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import app.addresses.AddressScaffold
import app.history.list.HistoryListPageViewModel
import app.history.pager.HistoryPagerViewModel
import app.history.state.HistoryState
import app.theme.AppTheme
import app.ui.model.AboutToolbarModel

@Composable
fun HistoryScreen(historyListViewModel: HistoryPagerViewModel) {
    // These defaults (an empty page list, a fresh AboutToolbarModel and false flags) let the
    // screen compose before the view model emits anything.
    val pages by historyListViewModel.pages.observeAsState(listOf())
    val toolbar by historyListViewModel.toolbar.observeAsState(AboutToolbarModel())
    val isLoading by historyListViewModel.loading.observeAsState(false)
    val isContent by historyListViewModel.expanded.observeAsState(false)
    val isError by historyListViewModel.enabled.observeAsState(false)
    AppTheme {
        HistoryScreenContent(
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbar = toolbar,
            pages = pages,
            onLoadPage = LoadPageRef(historyListViewModel),
            onPageContentLoaded = PageContentLoadedRef(historyListViewModel)
        )
    }
}

@Composable
fun HistoryScreenContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    pages: List<HistoryState<HistoryListPageViewModel>>,
    onLoadPage: (Int) -> Unit,
    onPageContentLoaded: () -> Unit,
) {
    // The scope is tied to this composable, so coroutines launched from it in HistoryPagesContent
    // are cancelled when it leaves composition.
    val scope = rememberCoroutineScope()
    // The background colour is read once and given to both the scaffold and the pages so they
    // match.
    val background = AppTheme.colors.background
    AddressScaffold(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar,
        background = background
    ) {
        HistoryPagesContent(
            scope = scope,
            pages = pages,
            background = background,
            onLoadPage = onLoadPage,
            onPageContentLoaded = onPageContentLoaded
        )
    }
}
