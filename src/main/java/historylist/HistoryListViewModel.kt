package historylist

/** The history pager and the fragment base under the names the history list fragment uses. */
typealias HistoryListViewModel = app.history.pager.HistoryPagerViewModel
typealias BaseHistoryListFragment<T> = app.di2.BaseViewModelFragment<T>
