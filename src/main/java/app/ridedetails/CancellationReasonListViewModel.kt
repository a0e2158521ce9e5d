/*
 * Keeps the editable cancellation reasons in selectedReasons and shows them through
 * reasonsLiveData as an AboutToolbarModel. updateCustomReason rewrites the text of one custom
 * item. onSubmit then merges those texts into the reasonsState entries by id, sends the result
 * through bookingRepository and calls onSuccess. reasonsState is assigned from outside and should
 * be set before onSubmit. clear and onCancelComplete both end in onCancelled.
 */
package app.ridedetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.CancellationReasonListViewedEvent
import app.di2.GenericDialogErrorEvent
import app.ui.model.AboutToolbarModel
import app.ui.util.StatusViewModel
import app.ui.util.trackAsync
import booking.BookingRepository
import cancellation.data.CancellationReasonRepository
import cancellation.items.CancellationReasonItem
import cancellation.items.CustomCancellationReason
import cancellation.state.CancellationReasonsState
import cancellation.state.CustomReasonState
import cancellation.state.ReasonState
import config.ConfigRepository
import events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.ProfileRepository

internal class CancellationReasonListViewModel(
    app: Application,
    private val reasonRepository: CancellationReasonRepository,
    private val bookingRepository: BookingRepository,
    private val errorHandler: ConfigRepository,
    private val profileRepository: ProfileRepository,
    private val onSuccess: () -> Unit,
    private val onCancelled: () -> Unit,
) : StatusViewModel(app) {

    /**
     * If this is null when onSubmit runs, buildCancellationState sends an empty entry list.
     */
    var reasonsState: CancellationReasonsState? = null
    private val selectedReasons = MutableLiveData<List<CancellationReasonItem>?>()
    val reasonsLiveData: LiveData<AboutToolbarModel> = selectedReasons.map { reasons ->
        AboutToolbarModel(reasons)
    }

    override fun clear() {
        onCancelled.invoke()
    }

    fun onCancelComplete() {
        event.postValue(Event(GenericDialogErrorEvent()))
        onCancelled.invoke()
    }

    fun updateCustomReason(id: String, reason: String) {
        val list = selectedReasons.value?.toMutableList()
        // An id with no match gives -1 and leaves the list unchanged. Only
        // CustomCancellationReason items are replaced. For example, id "b" with reason "late"
        // swaps item b for one whose model value is "late".
        selectedReasons.value?.indexOfFirst { it.id == id }?.takeIf { it != -1 }?.let { index ->
            val currentReason = list?.get(index) as? CustomCancellationReason
            if (list != null && currentReason != null) {
                val inputModel = currentReason.model.copy(value = reason)
                list[index] = CustomCancellationReason(currentReason.id, inputModel)
            }
        }
        // The value is assigned even when nothing changed, so active observers receive the list
        // again. LiveData requires this assignment on the main thread.
        selectedReasons.value = list
    }

    fun onSubmit() {
        setStatus(2)
        viewModelScope.launch(Dispatchers.IO) {
            // onSuccess runs only after sendCancellationReason returns, and it runs on the IO
            // dispatcher rather than the main thread.
            bookingRepository.sendCancellationReason(buildCancellationState())
            onSuccess.invoke()
        }
    }

    private fun buildCancellationState(): CancellationReasonsState {
        val oldEntries = reasonsState?.entries
        // Each ReasonState or CustomReasonState takes its userContent from the first item with the
        // same id, or null if none matches. Other entry types are dropped by mapNotNull.
        val newEntries = oldEntries?.mapNotNull {
            when (it) {
                is ReasonState -> it.copy(
                    userContent = selectedReasons.value?.firstOrNull { reason -> reason.id == it.id }
                        ?.inputModel()?.value
                )
                is CustomReasonState -> it.copy(
                    userContent = selectedReasons.value?.firstOrNull { reason -> reason.id == it.id }
                        ?.inputModel()?.value
                )
                else -> null
            }
        }
        return CancellationReasonsState(newEntries.orEmpty())
    }

    override fun refresh() {
        trackAsync(errorHandler, CancellationReasonListViewedEvent)
    }

}
