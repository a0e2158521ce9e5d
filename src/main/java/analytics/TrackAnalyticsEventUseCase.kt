package analytics

import tracking.AnalyticsEvent

/**
 * Sends one event to the analytics collector.
 */
interface TrackAnalyticsEventUseCase {
    suspend fun track(event: AnalyticsEvent)
}
