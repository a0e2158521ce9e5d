/*
 * Singleton analytics event "business_account_selected" on the change account screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object BusinessAccountSelectedEvent : AnalyticsEvent(
    variationId = "business_account_selected",
    screenId = "change_account",
)
