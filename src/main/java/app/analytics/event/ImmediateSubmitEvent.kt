/*
 * Tracks the immediate delivery submit, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object ImmediateSubmitEvent : AnalyticsEvent(
    variationId = "delivery_immediate_submit",
    screenId = "delivery_form",
)
