package app.analytics.event

import tracking.AnalyticsEvent

/**
 * The onboarding payment-method screen's events: shown, card chosen, Google Pay chosen, skipped.
 */
sealed class OnboardingEvent(variationId: String) : AnalyticsEvent(variationId, "onboarding_payment_method") {
    object VIEWED : OnboardingEvent("payment_method_viewed")
    object CARD_SELECTED : OnboardingEvent("payment_method_card_selected")
    object GOOGLE_PAY_SELECTED : OnboardingEvent("payment_method_google_pay_selected")
    object SKIP : OnboardingEvent("payment_method_skipped")
}
