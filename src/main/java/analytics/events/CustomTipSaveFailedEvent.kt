/*
 * Singleton analytics event "custom_tip_save_failed" on the custom tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CustomTipSaveFailedEvent : AnalyticsEvent(
    variationId = "custom_tip_save_failed",
    screenId = "custom_tip",
)
