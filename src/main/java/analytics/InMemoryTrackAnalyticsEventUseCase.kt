package analytics

import android.util.Log
import tracking.AnalyticsEvent

/**
 * Keeps every tracked event in memory, in the order tracked, and logs it. Events may be tracked
 * from several threads, so the list is guarded and [events] returns a copy.
 */
class InMemoryTrackAnalyticsEventUseCase : TrackAnalyticsEventUseCase {

    private val tracked = mutableListOf<AnalyticsEvent>()

    val events: List<AnalyticsEvent>
        get() = synchronized(tracked) { tracked.toList() }

    override suspend fun track(event: AnalyticsEvent) {
        synchronized(tracked) { tracked += event }
        Log.d(TAG, "${event.variationId} screen=${event.screenId} extras=${event.extras}")
    }

    private companion object {
        const val TAG = "Analytics"
    }
}
