package configkey

import tracking.AnalyticsEvent

/**
 * The profile screen shown; tracked on each refresh.
 */
object ProfileRefreshConfigKey : AnalyticsEvent(
    variationId = "user_profile_viewed",
    screenId = "user_profile",
)
