/*
 * Singleton event ride_tip_viewed for the ride_tip screen, sent without parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideTipViewedEvent : AnalyticsEvent(name = RideTipViewedEvent.NAME, screenName = RideTipViewedEvent.SCREEN_NAME) {
    private const val NAME = "ride_tip_viewed"
    private const val SCREEN_NAME = "ride_tip"
}
