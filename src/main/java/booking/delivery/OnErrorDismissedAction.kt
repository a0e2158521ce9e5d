/*
 * No-argument callback that forwards to the delivery view model's clear method.
 */
package booking.delivery

internal class OnErrorDismissedAction(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.clear()
    }
}
