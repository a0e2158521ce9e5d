/*
 * No-argument callback whose invoke calls clear on the delivery view model.
 */
package booking.delivery

internal class OnErrorDismissedRef(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.clear()
    }
}
