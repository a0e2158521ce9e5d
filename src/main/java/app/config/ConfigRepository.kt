package app.config

import analytics.TrackAnalyticsEventUseCase
import tracking.AnalyticsEvent

/**
 * The analytics sink under the name that many screens pass it by.
 */
interface ConfigRepository : TrackAnalyticsEventUseCase {
    suspend fun trackEvent(event: AnalyticsEvent) = track(event)
}
