/*
 * Singleton analytics event "update_default_tip_failed" on the default tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateDefaultTipFailedEvent : AnalyticsEvent(
    variationId = "update_default_tip_failed",
    screenId = "default_tip",
)
