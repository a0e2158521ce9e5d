/*
 * Singleton analytics event "add_payment_method_failed" on the add payment method screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddPaymentMethodFailedEvent : AnalyticsEvent(
    variationId = "add_payment_method_failed",
    screenId = "add_payment_method",
)
