package booking.delivery

internal class RequestDateSelectorRef(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        // Reads onDateSelectorRequested at each invocation, so a replaced callback is honored.
        viewModel.onDateSelectorRequested.invoke()
    }
}
