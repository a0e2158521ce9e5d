/*
 * Singleton event ride_rating_viewed, reported under the ride_rating screen name.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideRatingViewedEvent : AnalyticsEvent(name = RideRatingViewedEvent.NAME, screenName = RideRatingViewedEvent.SCREEN_NAME) {
    private const val NAME = "ride_rating_viewed"
    private const val SCREEN_NAME = "ride_rating"
}
