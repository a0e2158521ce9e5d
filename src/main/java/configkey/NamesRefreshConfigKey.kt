package configkey

import tracking.AnalyticsEvent

/**
 * The onboarding names screen shown; tracked on each refresh.
 */
object NamesRefreshConfigKey : AnalyticsEvent(
    variationId = "registration_names_viewed",
    screenId = "registration_names",
)
