/*
 * Singleton analytics event "favourite_work_selected" reported from the settings screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteWorkSelectedEvent : AnalyticsEvent(
    variationId = "favourite_work_selected",
    screenId = "settings",
)
