/*
 * Suspending step run in a coroutine scope: it turns a Google Pay payment token into a payment
 * method through the view model's repository, saves that method, then notifies the view model.
 */
package offer

import com.belronex.core.data.model.payment.DomainPaymentMethod
import app.di2.GenericDialogErrorEvent
import event.Event
import kotlinx.coroutines.CoroutineScope
import app.result.Result

class RequestGooglePayPaymentMethodContinuation(
    val viewModel: OfferViewModelImpl,
    val paymentToken: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val paymentResult = viewModel.googlePayRepository.getPaymentMethod(paymentToken)
        if (paymentResult is Result.ResultSuccess) {
            viewModel.paymentMethodSaver.save(paymentResult.data as DomainPaymentMethod)
            viewModel.onPaymentMethodSaved()
        } else if (paymentResult is Result.ResultError) {
            // On error nothing is saved and only a generic error dialog event is posted.
            viewModel.dialogEvents.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
