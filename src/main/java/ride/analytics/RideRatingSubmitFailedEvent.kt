/*
 * Singleton event ride_rating_submit_failed for the ride_rating screen, sent without parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideRatingSubmitFailedEvent : AnalyticsEvent(name = RideRatingSubmitFailedEvent.NAME, screenName = RideRatingSubmitFailedEvent.SCREEN_NAME) {
    private const val NAME = "ride_rating_submit_failed"
    private const val SCREEN_NAME = "ride_rating"
}
