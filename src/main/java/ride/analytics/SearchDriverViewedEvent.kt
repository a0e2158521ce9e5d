/*
 * Singleton event search_driver_viewed for search_driver, passing both names as literals.
 */
package ride.analytics

import analytics.AnalyticsEvent

object SearchDriverViewedEvent : AnalyticsEvent(
    name = "search_driver_viewed",
    screenName = "search_driver",
)
