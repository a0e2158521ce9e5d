/*
 * Tracks the immediate delivery summary, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object ImmediateSummaryEvent : AnalyticsEvent(
    variationId = "delivery_immediate_summary",
    screenId = "delivery_form",
)
