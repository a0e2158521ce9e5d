package reasonlist

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.ui.util.StatusViewModel
import cancellation.CancellationReason
import cancellation.source.CancellationReasonSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A list of cancellation reasons to pick from. Picking the free-text reason opens the custom reason
 * screen; any other reason is tracked, then submitted.
 */
abstract class BaseCancellationReasonViewModel(
    application: Application,
    val cancellationReasonSource: CancellationReasonSource,
    private val onOtherReasonSelected: () -> Unit,
    private val onReasonSubmitted: suspend () -> Unit,
) : StatusViewModel(application) {

    fun onReasonSelected(reason: CancellationReason) {
        if (reason.category == CancellationReason.Category.OTHER) {
            onOtherReasonSelected()
        } else {
            viewModelScope.launch(Dispatchers.IO) {
                trackCancellationSubmission(reason)
                onReasonSubmitted()
            }
        }
    }

    abstract suspend fun trackCancellationSubmission(submission: CancellationReason)
}
