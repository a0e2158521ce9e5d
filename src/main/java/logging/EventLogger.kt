package logging

import analytics.TrackAnalyticsEventUseCase
import tracking.AnalyticsEvent

/** The analytics sink under the name some screens use; log is its name for track. */
interface EventLogger : TrackAnalyticsEventUseCase {
    suspend fun log(event: AnalyticsEvent) = track(event)
}
