/*
 * Formats the given booking's payment method with the view model's formatter and posts it as
 * paymentMethodLabel; a missing method posts null.
 */
package app.elnovia.mappers

import app.booking.BookingModel

class UpdatePaymentMethodContinuation(
    private val viewModel: DriverDetailsViewModel,
    private val rideState: BookingModel?
) {
    
    suspend operator fun invoke() {
        val label = rideState?.paymentMethod?.let {
            viewModel.paymentMethodFormatter.getDisplay(it)
        }
        viewModel.paymentMethodLabel.postValue(label)
    }
}
