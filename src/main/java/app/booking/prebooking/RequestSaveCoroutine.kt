/*
 * Runs the view model's addressRepository command and maps the BookingCommand result to UI work. A
 * save calls onVehicleTypeClicked and then onPrebookingSaved. Every other result calls
 * onDateClicked and posts a one-shot Event for the matching dialog.
 */
package app.booking.prebooking

import app.booking.command.BookingCommand
import app.di2.BookingCountValidationError
import app.di2.BookingDateValidationError
import app.di2.GenericPrebookingUpdateDialogErrorEvent
import app.di2.NoCoverageErrorDialogEvent
import app.di2.NoDialogEvent
import app.util.Event

class RequestSaveCoroutine(
    private val viewModel: EditPrebookingViewModel
) {
    suspend operator fun invoke() =
        when (viewModel.addressRepository.execute()) {
            is BookingCommand.Saved -> {
                viewModel.onVehicleTypeClicked()
                viewModel.onPrebookingSaved()
            }
            is BookingCommand.CountError -> {
                viewModel.onDateClicked()
                // The dialog event carries onBookingValidationErrorDialogShown as its callback, so
                // the view model is told once the dialog appears. The date error branch does the
                // same.
                viewModel.events.postValue(
                    Event(
                        BookingCountValidationError(
                            viewModel::onBookingValidationErrorDialogShown
                        )
                    )
                )
            }
            is BookingCommand.DateError -> {
                viewModel.onDateClicked()
                viewModel.events.postValue(
                    Event(
                        BookingDateValidationError(
                            viewModel::onBookingValidationErrorDialogShown
                        )
                    )
                )
            }
            is BookingCommand.NoCoverage -> {
                viewModel.onDateClicked()
                viewModel.events.postValue(Event(NoCoverageErrorDialogEvent(viewModel::trackNoCoverageErrorShown)))
            }
            is BookingCommand.Unchanged -> {
                viewModel.onDateClicked()
                // NoDialogEvent is posted so observers still get an event even though no dialog is
                // shown.
                viewModel.events.postValue(Event(NoDialogEvent))
            }
            else -> {
                viewModel.onDateClicked()
                viewModel.events.postValue(Event(GenericPrebookingUpdateDialogErrorEvent()))
            }
        }
}
