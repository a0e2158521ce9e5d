/*
 * Tracks the scheduled delivery summary, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object ScheduledSummaryEvent : AnalyticsEvent(
    variationId = "delivery_scheduled_summary",
    screenId = "delivery_form",
)
