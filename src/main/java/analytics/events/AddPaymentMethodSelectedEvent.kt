/*
 * Singleton analytics event "add_payment_method_selected" on the add payment method screen.
 */
package analytics.events

import tracking.AnalyticsEvent

object AddPaymentMethodSelectedEvent : AnalyticsEvent(
    variationId = "add_payment_method_selected",
    screenId = "add_payment_method",
)
