package analytics.events

import cancellation.CancellationReason
import tracking.AnalyticsEvent
import tracking.EventExtras

/**
 * A data class, not a singleton. Extras carry the option key first, then the comment, per reason.
 */
data class HistoryConfirmationCancellationReasonSubmittedEvent(
    val cancellationReason: CancellationReason,
) : AnalyticsEvent(
    variationId = "cancellation_option_submitted",
    screenId = "booking_history_details",
    extras = EventExtras(
        cancellationReason.option.key,
        cancellationReason.comment,
    ),
)
