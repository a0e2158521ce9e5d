/*
 * Tracks a refresh of the delivery form, under screen delivery_form.
 */
package app.analytics.event

import tracking.AnalyticsEvent

object RefreshEvent : AnalyticsEvent(
    variationId = "delivery_form_refresh",
    screenId = "delivery_form",
)
