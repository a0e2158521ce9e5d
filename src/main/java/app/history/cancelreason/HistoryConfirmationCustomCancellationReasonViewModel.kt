/*
 * Free-text cancellation-reason view model for the history confirmation flow that builds on the
 * custom reason base class and adds analytics: a viewed event on refresh and a submitted event for
 * the entered reason.
 */
package app.history.cancelreason

import android.app.Application
import analytics.events.CustomCancellationOptionViewedEvent
import analytics.events.HistoryConfirmationCancellationReasonSubmittedEvent
import androidx.lifecycle.viewModelScope
import cancellation.CancellationReason
import app.config.ConfigRepository
import presentation.cancellationreason.CustomCancellationReasonViewModel
import app.ui.util.trackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation.PairingCodeValidator

class HistoryConfirmationCustomCancellationReasonViewModel(
    application: Application,
    refreshAction: suspend () -> Unit,
    pairingCodeValidator: PairingCodeValidator,
    private val repository: ConfigRepository
) : CustomCancellationReasonViewModel(application, pairingCodeValidator, refreshAction) {

    override suspend fun trackEvent(reason: CancellationReason) {
        // This two-argument call resolves to the imported trackEvent helper, not back to this
        // one-argument override, so it does not recurse.
        trackEvent(repository, HistoryConfirmationCancellationReasonSubmittedEvent(reason))
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(repository, CustomCancellationOptionViewedEvent)
        }
    }
}
