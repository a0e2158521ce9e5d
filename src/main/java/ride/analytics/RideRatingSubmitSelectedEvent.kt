/*
 * Singleton event ride_rating_submit_selected for the ride_rating screen, held as one shared
 * object.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideRatingSubmitSelectedEvent : AnalyticsEvent(name = RideRatingSubmitSelectedEvent.NAME, screenName = RideRatingSubmitSelectedEvent.SCREEN_NAME) {
    private const val NAME = "ride_rating_submit_selected"
    private const val SCREEN_NAME = "ride_rating"
}
