package app.analytics.events

import tracking.AnalyticsEvent

/**
 * Edit tap in the actions sheet of a custom favourite.
 */
object EditCustomFavouriteEvent : AnalyticsEvent(
    variationId = "favourite_custom_edit_selected",
    screenId = "favourite_actions",
)
