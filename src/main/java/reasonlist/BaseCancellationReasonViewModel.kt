package reasonlist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.result.Result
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

    /** The reasons the source offers; empty until they come (when they can't be had, the error dialog shows). */
    val reasons = MutableLiveData<List<CancellationReason>>(emptyList())

    /** The reason picked last, which the submission sends. */
    var selectedReason: CancellationReason? = null
        private set

    init {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = cancellationReasonSource.getReasons()) {
                is Result.ResultSuccess -> reasons.postValue(result.data)
                is Result.ResultError -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }

    fun onReasonSelected(reason: CancellationReason) {
        selectedReason = reason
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
