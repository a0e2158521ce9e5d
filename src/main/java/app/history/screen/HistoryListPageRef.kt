package app.history.screen

import app.history.list.HistoryListPageViewModel

/** The end of a history list came into view: the next page is fetched while there is one. */
class HistoryListPageRef(private val receiver: HistoryListPageViewModel) : (Boolean) -> Unit {
    override fun invoke(endReached: Boolean) {
        if (endReached && receiver.hasMore && receiver.fetchJob?.isActive != true) {
            receiver.fetchHistory()
        }
    }
}
