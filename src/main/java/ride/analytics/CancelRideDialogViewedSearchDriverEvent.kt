/*
 * Singleton event cancel_ride_dialog_viewed, reported with the search_driver screen name and built
 * once as a Kotlin object.
 */
package ride.analytics

import analytics.AnalyticsEvent

object CancelRideDialogViewedSearchDriverEvent : AnalyticsEvent(
    name = CancelRideDialogViewedSearchDriverEvent.NAME,
    screenName = CancelRideDialogViewedSearchDriverEvent.SCREEN_NAME
) {

    private const val NAME = "cancel_ride_dialog_viewed"
    private const val SCREEN_NAME = "search_driver"
}
