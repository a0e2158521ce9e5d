/*
 * No-argument callback that tracks BookingValidationErrorDialogShownEvent asynchronously through
 * the view model's tracker.
 */
package booking.delivery

import ed.BookingValidationErrorDialogShownEvent
import app.ui.util.trackAsync

internal class BookingValidationDialogAction(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.tracker, BookingValidationErrorDialogShownEvent)
    }
}
