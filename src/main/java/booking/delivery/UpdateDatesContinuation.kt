/*
 * Suspending wrapper whose run calls updateDates with a null argument.
 */
package booking.delivery

internal class UpdateDatesContinuation(private val viewModel: DeliveryOrderViewModelImpl) {
    suspend fun run() {
        viewModel.updateDates(null)
    }
}
