package events

import tracking.AnalyticsEvent

/** The voucher screen's primary action was selected. */
object PrimaryActionEvent : AnalyticsEvent(
    variationId = "voucher_primary_action_selected",
    screenId = "voucher",
)
