/*
 * No-argument callback that tracks ValidationDialogShownEvent asynchronously through the delivery
 * view model's tracker.
 */
package booking.delivery

import ed.ValidationDialogShownEvent
import app.ui.util.trackAsync

internal class ValidationDialogShownAction(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.tracker, ValidationDialogShownEvent)
    }
}
