/*
 * Selects a pager page, then starts the initial load for it and its neighbours. For example, page
 * 0 touches pages 0 and 1.
 */
package app.history.screen

import app.history.pager.HistoryPagerViewModel
import kotlin.math.max
import kotlin.math.min

class LoadPageRef(private val receiver: HistoryPagerViewModel) :
    (Int) -> Unit {
    override fun invoke(page: Int) {
        receiver.selectPage(page)
        // Loads the selected page and its direct neighbours, each only once
        listOf(page, min(page + 1, receiver.tabs.size - 1), max(page - 1, 0))
            .toSet()
            .forEach { index ->
                if (!receiver.loadedPages.contains(index)) {
                    // The index is recorded before loading starts, so later selections never
                    // reload it.
                    receiver.loadedPages.add(index)
                    receiver.pages.value?.get(index)?.viewModel?.loadInitialPage()
                }
            }
    }
}
