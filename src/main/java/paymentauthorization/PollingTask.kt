/*
 * Timer callback that restarts status polling on the view model's scope.
 */
package paymentauthorization

import androidx.lifecycle.viewModelScope
import java.util.TimerTask
import kotlinx.coroutines.launch

internal class PollingTask(
    private val viewModel: PaymentAuthorizationViewModel
) : TimerTask() {
    override fun run() {
        // Polling restarts when either job is missing or both have completed; while both exist and
        // one is still running, this tick does nothing.
        if (
            viewModel.statusJob == null // may never have existed
            || viewModel.pollingJob == null // may never have existed
            || (viewModel.statusJob?.isCompleted != false && viewModel.pollingJob?.isCompleted == true) // both jobs finished
        ) {
            viewModel.viewModelScope.launch {
                viewModel.startPollingStatus()
            }
        }
    }
}
