/*
 * Singleton event "deprecation_notice_update_selected"; no screen id given, so AnalyticsEvent's
 * default applies.
 */
package analytics.events

import tracking.AnalyticsEvent

object DeprecationNoticeUpdateSelectedEvent : AnalyticsEvent(
    variationId = "deprecation_notice_update_selected",
)
