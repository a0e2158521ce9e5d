package app.usecase

import analytics.TrackAnalyticsEventUseCase
import tracking.AnalyticsEvent

/** The analytics sink under the name the booking details pass it by; run is its name for track. */
interface BaseCoroutineUseCaseRunner : TrackAnalyticsEventUseCase {
    suspend fun run(event: AnalyticsEvent) = track(event)
}
