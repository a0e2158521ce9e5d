/*
 * Tracks the scheduled delivery create step, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object ScheduledCreateEvent : AnalyticsEvent(
    variationId = "delivery_scheduled_create",
    screenId = "delivery_form",
)
