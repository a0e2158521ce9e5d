/*
 * Cancellation-reason list view model for the history confirmation flow that reuses the base
 * reason-list behaviour and only adds analytics: a viewed event each time the screen refreshes,
 * and a submitted event carrying the chosen reason.
 */
package app.history.cancelreason

import android.app.Application
import analytics.events.CancellationOptionViewedEvent
import analytics.events.HistoryConfirmationCancellationReasonSubmittedEvent
import androidx.lifecycle.viewModelScope
import cancellation.CancellationReason
import cancellation.source.CancellationReasonSource
import app.config.ConfigRepository
import app.ui.util.trackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import reasonlist.BaseCancellationReasonViewModel

class HistoryConfirmationCancellationReasonListViewModel(
    application: Application,
    refreshAction: suspend () -> Unit,
    onCloseAction: () -> Unit,
    errorHandler: CancellationReasonSource,
    private val repository: ConfigRepository
) : BaseCancellationReasonViewModel(application, errorHandler, onCloseAction, refreshAction) {

    /**
     * Called with the reason the user picked, and wraps that reason in the event so it is reported
     * with the submission.
     */
    override suspend fun trackCancellationSubmission(reason: CancellationReason) {
        trackEvent(repository, HistoryConfirmationCancellationReasonSubmittedEvent(reason))
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(repository, CancellationOptionViewedEvent)
        }
    }
}
