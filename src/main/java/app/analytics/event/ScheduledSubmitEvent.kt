/*
 * Tracks the scheduled delivery submit, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object ScheduledSubmitEvent : AnalyticsEvent(
    variationId = "delivery_scheduled_submit",
    screenId = "delivery_form",
)
