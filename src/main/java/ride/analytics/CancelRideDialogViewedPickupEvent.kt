/*
 * Singleton event cancel_ride_dialog_viewed for driver_on_the_way_to_pickup; only screenName
 * differs from the other dialog-viewed events.
 */
package ride.analytics

import analytics.AnalyticsEvent

 object CancelRideDialogViewedPickupEvent : AnalyticsEvent(
    name = CancelRideDialogViewedPickupEvent.NAME,
    screenName = CancelRideDialogViewedPickupEvent.SCREEN_NAME
) {
    private const val NAME = "cancel_ride_dialog_viewed"
    private const val SCREEN_NAME = "driver_on_the_way_to_pickup"
}
