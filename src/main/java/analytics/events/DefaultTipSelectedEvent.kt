/*
 * Singleton analytics event "default_tip_selected" on the default tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object DefaultTipSelectedEvent : AnalyticsEvent(
    variationId = "default_tip_selected",
    screenId = "default_tip",
)
