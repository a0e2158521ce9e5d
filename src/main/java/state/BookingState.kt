package state

import analytics.TrackAnalyticsEventUseCase
import tracking.AnalyticsEvent

/** What the passenger did on the booking home's map, as the booking's state records it. */
sealed class BookingState(variationId: String) : AnalyticsEvent(variationId = variationId, screenId = "booking")

/** The pickup marker was clicked: its address opens for a change. */
object PickupMarkerClick : BookingState("pickup_marker_click")

/** The destination marker (or the destination button) was clicked: its address opens for a change. */
object DestinationMarkerClick : BookingState("destination_marker_click")

/** Records the booking home's state as it changes, with the app's tracker. */
class BookingStateCache(private val tracker: TrackAnalyticsEventUseCase) {
    suspend fun set(state: BookingState) = tracker.track(state)
}
