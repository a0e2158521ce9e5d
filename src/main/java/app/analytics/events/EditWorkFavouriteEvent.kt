package app.analytics.events

import tracking.AnalyticsEvent

/**
 * Edit tap in the actions sheet of a work favourite.
 */
object EditWorkFavouriteEvent : AnalyticsEvent(
    variationId = "favourite_work_edit_selected",
    screenId = "favourite_actions",
)
