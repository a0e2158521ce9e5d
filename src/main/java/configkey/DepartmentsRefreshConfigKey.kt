package configkey

import tracking.AnalyticsEvent

/**
 * The department picker shown; tracked on each refresh.
 */
object DepartmentsRefreshConfigKey : AnalyticsEvent(
    variationId = "departments_viewed",
    screenId = "departments",
)
