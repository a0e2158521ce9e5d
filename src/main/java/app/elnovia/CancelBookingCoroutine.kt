/*
 * Calls the cancel use case with one booking id and turns the outcome into UI events. OutcomeIdle
 * stops polling, hides the loader and runs cancelBookingAction; OutcomeError posts a dialog and
 * hides the loader.
 */
package app.elnovia

import app.event.Event
import app.result.Outcome
import app.di2.BookingNotCancellableError
import app.di2.GenericDialogErrorEvent
import app.di2.DismissLoaderInput as HideLoadingDialog

internal class CancelBookingCoroutine(
    private val viewModel: BaseElnoViaViewModel,
    private val bookingRef: String
) {
    suspend fun run() {
        val result = viewModel.cancelBookingUseCase.invoke(bookingRef)
        if (result is Outcome.OutcomeIdle) {
            viewModel.stopPolling()
            viewModel.onCancelFinished()
            viewModel.loaderEvent.postValue(Event(HideLoadingDialog))
            viewModel.cancelBookingAction()
        } else if (result is Outcome.OutcomeError) {
            // Only this one code selects BookingNotCancellableError; any other code, or a null
            // error, falls back to the generic dialog.
            val viewModelError = if (result.error?.code == "BOOKING-COMMAND-82") {
                BookingNotCancellableError
            } else {
                GenericDialogErrorEvent()
            }
            viewModel.dialogEvent.postValue(Event(viewModelError))
            viewModel.loaderEvent.postValue(Event(HideLoadingDialog))
        }
    }
}
