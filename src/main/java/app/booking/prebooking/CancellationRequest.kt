/*
 * Calls the view model's onViaClicked, then posts a cancellation confirmation event that carries a
 * CancelBookingFunction and a TrackCancelDialogViewFunction bound to the same view model.
 */
package app.booking.prebooking

import app.di2.PreBookingCancellationConfirmationEvent
import app.event.Event

internal class CancellationRequest(
    private val viewModel: EditPrebookingViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onViaClicked()
        viewModel.cancelDialogEvent.postValue(
            Event(
                PreBookingCancellationConfirmationEvent(
                    CancelBookingFunction(viewModel),
                    TrackCancelDialogViewFunction(viewModel)
                )
            )
        )
    }
}
