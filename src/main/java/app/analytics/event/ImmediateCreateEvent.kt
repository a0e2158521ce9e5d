/*
 * Tracks the immediate delivery create step, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object ImmediateCreateEvent : AnalyticsEvent(
    variationId = "delivery_immediate_create",
    screenId = "delivery_form",
)
