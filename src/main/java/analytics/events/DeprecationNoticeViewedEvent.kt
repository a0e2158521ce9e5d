/*
 * Singleton event "deprecation_notice_viewed"; no screen id given, so AnalyticsEvent's default
 * applies.
 */
package analytics.events

import tracking.AnalyticsEvent

object DeprecationNoticeViewedEvent : AnalyticsEvent(
    variationId = "deprecation_notice_viewed",
)
