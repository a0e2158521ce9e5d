package app.config

import analytics.TrackAnalyticsEventUseCase
import tracking.AnalyticsEvent

/**
 * The analytics sink under the name the screens pass it around by; trackEvent, load, fetch and
 * sendEvent are its other names for track.
 */
interface ConfigRepository : TrackAnalyticsEventUseCase {
    suspend fun trackEvent(event: AnalyticsEvent) = track(event)
    suspend fun load(event: AnalyticsEvent) = track(event)
    suspend fun fetch(event: AnalyticsEvent) = track(event)
    suspend fun sendEvent(event: AnalyticsEvent) = track(event)
}
