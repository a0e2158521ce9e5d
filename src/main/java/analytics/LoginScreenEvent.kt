package analytics

import tracking.AnalyticsEvent

/**
 * The welcome screen shown; tracked on each return to it.
 */
object LoginScreenEvent : AnalyticsEvent(
    variationId = "welcome_viewed",
    screenId = "welcome",
)
