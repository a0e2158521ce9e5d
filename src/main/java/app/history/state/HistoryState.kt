package app.history.state

/** One page of the history pager: its tab title and the view model of its list. */
data class HistoryState<T>(val title: String, val payload: T) {
    val viewModel: T get() = payload
}
