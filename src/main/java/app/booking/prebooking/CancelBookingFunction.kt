/*
 * Cancels the current booking. With a booking id, it shows loading and launches
 * CancelBookingCoroutine in the view model's scope, hiding loading on completion. Without one, it
 * posts a generic error dialog.
 */
package app.booking.prebooking

import app.di2.GenericDialogErrorEvent
import app.util.CoroutineLauncher
import app.util.Event
import app.util.ViewModelScopes
import kotlinx.coroutines.Dispatchers

class CancelBookingFunction(
    private val viewModel: EditPrebookingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onPickupClicked()
        val bookingId = viewModel.currentBooking?.bookingId
        val job = bookingId?.let {
            viewModel.isLoading.postValue(true)
            CoroutineLauncher.launch(
                ViewModelScopes.viewModelScope(viewModel),
                Dispatchers.c,
                block = CancelBookingCoroutine(viewModel, it)
            ).apply { invokeOnCompletion(false, true, HideLoadingCallback(viewModel)) }
        }
        // This runs only when there is no current booking or its id is null, because the let block
        // then yields null.
        job ?: viewModel.events.postValue(Event(GenericDialogErrorEvent()))
    }
}
