package ed

import tracking.AnalyticsEvent

/** The delivery form showed its invalid-date dialog. */
object BookingValidationErrorDialogShownEvent : AnalyticsEvent(
    variationId = "delivery_validation_error_dialog_shown",
    screenId = "delivery_form",
)

/** The delivery form showed the dialog asking to check the order. */
object ValidationDialogShownEvent : AnalyticsEvent(
    variationId = "delivery_validation_dialog_shown",
    screenId = "delivery_form",
)
