/*
 * Singleton analytics event "favourite_home_save_selected" on the favourite add screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteHomeSaveSelectedEvent : AnalyticsEvent(
    variationId = "favourite_home_save_selected",
    screenId = "favourite_add",
)
