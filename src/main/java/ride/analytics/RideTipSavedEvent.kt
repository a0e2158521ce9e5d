/*
 * Singleton event ride_tip_saved for the ride_tip screen, sent without parameters.
 */
package ride.analytics

import analytics.AnalyticsEvent

object RideTipSavedEvent : AnalyticsEvent(name = RideTipSavedEvent.NAME, screenName = RideTipSavedEvent.SCREEN_NAME) {
    private const val NAME = "ride_tip_saved"
    private const val SCREEN_NAME = "ride_tip"
}
