package analytics.events

import cancellation.CancellationReason
import tracking.AnalyticsEvent
import tracking.EventExtras

/**
 * A data class, not a singleton. Extras carry the category code first, then the text, per reason.
 */
data class HistoryConfirmationCancellationReasonSubmittedEvent(
    val cancellationReason: CancellationReason,
) : AnalyticsEvent(
    variationId = "cancellation_option_submitted",
    screenId = "booking_history_details",
    extras = EventExtras(
        cancellationReason.category.code,
        cancellationReason.text,
    ),
)
