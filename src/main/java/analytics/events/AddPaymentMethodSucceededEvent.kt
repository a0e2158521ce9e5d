/*
 * Singleton analytics event "add_payment_method_succeeded" on the add payment method screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddPaymentMethodSucceededEvent : AnalyticsEvent(
    variationId = "add_payment_method_succeeded",
    screenId = "add_payment_method",
)
