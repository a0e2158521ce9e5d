/*
 * No-argument callback that forwards to requestDateSelector on the delivery view model.
 */
package booking.delivery

internal class RequestDateSelectorRef(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.requestDateSelector()
    }
}
