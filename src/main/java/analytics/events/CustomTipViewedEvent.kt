/*
 * Singleton analytics event "custom_tip_viewed" on the custom tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CustomTipViewedEvent : AnalyticsEvent(
    variationId = "custom_tip_viewed",
    screenId = "custom_tip",
)
