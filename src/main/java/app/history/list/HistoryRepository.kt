package app.history.list

/**
 * The user's bookings, fetched a page at a time (page 0 first).
 */
interface HistoryRepository {
    suspend fun fetchBookings(page: Int): FetchResult
}
