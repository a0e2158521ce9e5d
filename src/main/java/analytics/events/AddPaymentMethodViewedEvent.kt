/*
 * Singleton analytics event "add_payment_method_viewed" on the add payment method screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddPaymentMethodViewedEvent : AnalyticsEvent(
    variationId = "add_payment_method_viewed",
    screenId = "add_payment_method",
)
