package analytics.events

import tracking.AnalyticsEvent

/**
 * The terms accepted and the onboarding step confirmed.
 */
object TermsAcceptedEvent : AnalyticsEvent(
    variationId = "terms_accepted",
    screenId = "onboarding_terms",
)
