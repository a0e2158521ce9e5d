package analytics.events

import tracking.AnalyticsEvent

/**
 * The onboarding terms screen shown; tracked on each refresh.
 */
object TermsScreenViewedEvent : AnalyticsEvent(
    variationId = "terms_viewed",
    screenId = "onboarding_terms",
)
