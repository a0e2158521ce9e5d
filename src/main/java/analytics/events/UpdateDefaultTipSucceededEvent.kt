/*
 * Singleton analytics event "update_default_tip_succeeded" on the default tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object UpdateDefaultTipSucceededEvent : AnalyticsEvent(
    variationId = "update_default_tip_succeeded",
    screenId = "default_tip",
)
