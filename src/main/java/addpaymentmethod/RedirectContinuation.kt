package addpaymentmethod

import android.content.Intent
import analytics.events.AddPaymentMethodFailedEvent
import analytics.events.AddPaymentMethodSucceededEvent
import app.result.Outcome
import app.ui.util.trackEvent
import common.Event
import app.di2.GenericDialogErrorEvent
import app.di2.AddCardLoaderInput

internal suspend fun AddPaymentMethodViewModel.redirectContinuation(
    resultCode: Int,
    intentData: Intent?
) {
    val id = paymentMethod?.id
    when (confirmPaymentMethodUpdate(id, resultCode, intentData)) {
        is Outcome.OutcomeIdle -> {
            verifyAddedPaymentMethod(paymentMethod?.id)
            router.trackEvent(AddPaymentMethodSucceededEvent)
            loaderState.postValue(Event(AddCardLoaderInput.HIDE))
            onSuccess()
        }
        is Outcome.OutcomeError -> {
            // Failure resets requestResult to 0, matching the error path of saveCardContinuation.
            requestResult = 0
            router.trackEvent(AddPaymentMethodFailedEvent)
            // notify when failure
            loaderState.postValue(Event(AddCardLoaderInput.HIDE))
            // The loader is hidden before the error dialog is posted, both through postValue from
            // a coroutine.
            errorDialog.postValue(
                Event(GenericDialogErrorEvent())
            )
        }
    }
}
