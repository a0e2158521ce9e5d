/*
 * Singleton analytics event "custom_tip_save_success" on the custom tip screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object CustomTipSaveSuccessEvent : AnalyticsEvent(
    variationId = "custom_tip_save_success",
    screenId = "custom_tip",
)
