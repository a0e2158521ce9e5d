package analytics

import tracking.AnalyticsEvent

/** The events the booking observers track, by the names they read. */
object Analytics {
    @JvmField val PICKUP_SCREEN: AnalyticsEvent = PickupScreenViewedEvent
}

/** The pickup step was shown. */
object PickupScreenViewedEvent : AnalyticsEvent(variationId = "pickup_viewed", screenId = "pickup")
