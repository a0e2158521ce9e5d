package events

import tracking.AnalyticsEvent

/** The voucher screen's secondary action was selected. */
object SecondaryActionEvent : AnalyticsEvent(
    variationId = "voucher_secondary_action_selected",
    screenId = "voucher",
)
