/*
 * Passes intentData to the view model's navigator. On success it hands the returned data to
 * paymentMethodMapper and then submits the delivery; on failure it posts a generic error dialog
 * event to errorLiveData.
 */
package booking.delivery

import bd.Event
import app.result.Result
import app.di2.GenericDialogErrorEvent

internal class RequestGooglePayPaymentMethod(
    private val viewModel: DeliveryOrderViewModelImpl,
    private val intentData: String
) {

    suspend fun run() {
        when (val result = viewModel.navigator.invoke(intentData)) {
            is Result.ResultSuccess -> {
                viewModel.paymentMethodMapper.invoke(result.data)
                viewModel.submitDelivery()
            }
            is Result.ResultError -> viewModel.errorLiveData.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
