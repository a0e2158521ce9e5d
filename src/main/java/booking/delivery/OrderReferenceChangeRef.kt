/*
 * Two-argument callback that passes its string and optional value unchanged to setOrderIdInput.
 */
package booking.delivery

internal class OrderReferenceChangeRef(private val viewModel: DeliveryOrderViewModelImpl) : (String, Any?) -> Unit {
    override fun invoke(p0: String, p1: Any?) {
        viewModel.setOrderIdInput(p0, p1)
    }
}
