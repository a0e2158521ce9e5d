/*
 * Singleton analytics event "custom_tip_save_selected" on the custom tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CustomTipSaveSelectedEvent : AnalyticsEvent(
    variationId = "custom_tip_save_selected",
    screenId = "custom_tip",
)
