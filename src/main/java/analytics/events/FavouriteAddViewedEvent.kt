/*
 * Singleton analytics event "favourite_add_viewed" on the favourite add screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteAddViewedEvent : AnalyticsEvent(
    variationId = "favourite_add_viewed",
    screenId = "favourite_add",
)
