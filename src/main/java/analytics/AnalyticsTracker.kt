package analytics

/** Records that the booking coordinator acted on a navigation request. */
interface AnalyticsTracker {
    suspend fun track()
}
