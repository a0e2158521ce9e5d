package history

/** The history screen's view model under the name the object graph uses. */
typealias HistoryViewModel = app.history.pager.HistoryPagerViewModel
