package historydetails

/** The fragment base under the name the history details fragment uses. */
typealias BaseHistoryDetailsFragment<T> = app.di2.BaseViewModelFragment<T>
