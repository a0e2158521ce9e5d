/*
 * Suspending wrapper whose run calls submitDelivery on the view model.
 */
package booking.delivery

internal class SendDeliveryRequest(private val viewModel: DeliveryOrderViewModelImpl) {
    suspend fun run() {
        viewModel.submitDelivery()
    }
}
