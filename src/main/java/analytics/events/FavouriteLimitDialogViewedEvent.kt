/*
 * Singleton analytics event "favourite_limit_dialog_viewed" on the favourite add screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object FavouriteLimitDialogViewedEvent : AnalyticsEvent(
    variationId = "favourite_limit_dialog_viewed",
    screenId = "favourite_add",
)
