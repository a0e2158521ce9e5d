package app.history.model

/** A row of the history list under the name the list screen uses. */
typealias HistoryItem = app.history.list.BookingListItem
