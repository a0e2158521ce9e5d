/*
 * Callback that calls setOrderIdInput with an empty string and a null value.
 */
package booking.delivery

internal class ResetOrderReference(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.setOrderIdInput("", null)
    }
}
