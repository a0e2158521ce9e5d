/*
 * Singleton event ride_rating_submit_succeeded for the ride_rating screen, the counterpart of
 * ride_rating_submit_failed.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideRatingSubmitSucceededEvent : AnalyticsEvent(name = RideRatingSubmitSucceededEvent.NAME, screenName = RideRatingSubmitSucceededEvent.SCREEN_NAME) {
    private const val NAME = "ride_rating_submit_succeeded"
    private const val SCREEN_NAME = "ride_rating"
}
