package app.analytics.events

import tracking.AnalyticsEvent

/**
 * The pre-booking date and time picker was shown or refreshed.
 */
object DateTimePickerRefreshedEvent : AnalyticsEvent(
    variationId = "prebook_date_time_picker_viewed",
    screenId = "prebook_date_time_picker",
)
