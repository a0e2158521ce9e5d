/*
 * The analytics event for selecting the home favourite on the settings screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteHomeSelectedEvent : AnalyticsEvent(
    variationId = "favourite_home_selected",
    screenId = "settings",
)
