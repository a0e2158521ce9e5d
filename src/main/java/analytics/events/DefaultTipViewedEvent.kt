/*
 * Singleton analytics event "default_tip_viewed" on the default tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object DefaultTipViewedEvent : AnalyticsEvent(
    variationId = "default_tip_viewed",
    screenId = "default_tip",
)
