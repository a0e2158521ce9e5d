/*
 * Logs native pay acceptance, runs the native pay use case with a new PaymentRequest, and then
 * reports completion or an error to analytics.
 */
package offer

import event.NativePayAcceptedEvent
import event.NativePayCompletedEvent
import event.NativePayErrorEvent
import analytics.trackAsync
import app.result.Outcome
import payment.PaymentRequest

internal suspend fun OfferViewModelImpl.onNativePayDialogAcceptedCoroutine() {
    trackAsync(analyticsTracker, NativePayAcceptedEvent)
    with(nativePayUseCase(PaymentRequest())) {
        when (this) {
            is Outcome.OutcomeIdle -> {
                // On the idle outcome the stored request is replaced with a fresh one and the
                // selected payment method is posted.
                paymentRequest = PaymentRequest()
                val driverDetails = getSelectedPaymentMethod()
                driverDetailsLiveData.postValue(driverDetails)
                trackAsync(analyticsTracker, NativePayCompletedEvent)
            }
            is Outcome.OutcomeError -> trackAsync(analyticsTracker, NativePayErrorEvent)
        }
    }
}
