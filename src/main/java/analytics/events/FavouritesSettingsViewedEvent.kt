/*
 * Singleton analytics event "favourites_settings_viewed" reported from the settings screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouritesSettingsViewedEvent : AnalyticsEvent(
    variationId = "favourites_settings_viewed",
    screenId = "settings",
)
