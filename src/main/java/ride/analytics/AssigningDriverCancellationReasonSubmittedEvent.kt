/*
 * Builds the cancellation_option_submitted event for the search_driver screen, passing the chosen
 * reason's category code and text as parameters; being a data class, its equality follows the
 * reason.
 */
package ride.analytics

import analytics.AnalyticsEvent
import analytics.EventParams
import cancellation.CancellationReason

data class AssigningDriverCancellationReasonSubmittedEvent(
    val cancellationReason: CancellationReason,
) : AnalyticsEvent(
    name = NAME,
    screenName = SCREEN_NAME,
    params = EventParams(
        reasonCategory = cancellationReason.category.code,
        reason = cancellationReason.text,
    )
) {
    private companion object {
        private const val NAME = "cancellation_option_submitted"
        private const val SCREEN_NAME = "search_driver"
    }
}
