package app.analytics.events

import tracking.AnalyticsEvent

/**
 * Edit tap in the actions sheet of a home favourite.
 */
object EditHomeFavouriteEvent : AnalyticsEvent(
    variationId = "favourite_home_edit_selected",
    screenId = "favourite_actions",
)
