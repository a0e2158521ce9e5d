/*
 * Finishes adding a card after an external redirect returns its result code and intent: the stored
 * card is confirmed, then an idle outcome waits for the method, tracks success, hides the loader
 * and calls onSuccess, while an error tracks failure, hides the loader and shows a generic error
 * dialog.
 */
package addpaymentmethod

import android.content.Intent
import analytics.events.AddPaymentMethodFailedEvent
import analytics.events.AddPaymentMethodSucceededEvent
import app.result.Outcome
import app.ui.util.trackEvent
import app.event.Event
import app.di2.GenericDialogErrorEvent
import app.di2.DismissLoaderInput

internal suspend fun AddPaymentMethodViewModel.redirectContinuation(
    resultCode: Int,
    intentData: Intent?
) {
    val id = paymentMethod?.id
    // Without a card or a returned intent there is nothing to confirm, which counts as a failure.
    when (if (id != null && intentData != null) settingsRepository.confirmPaymentMethod(id, resultCode, intentData) else Outcome.OutcomeError()) {
        is Outcome.OutcomeIdle -> {
            waitForPaymentMethod(paymentMethod?.id)
            router.trackEvent(AddPaymentMethodSucceededEvent)
            loaderEvent.postValue(Event(DismissLoaderInput))
            onSuccess()
        }
        is Outcome.OutcomeError -> {
            // 0 undoes the 2 that saveCardContinuation sets before its request, the same reset it
            // does on its own failure.
            requestResult = 0
            router.trackEvent(AddPaymentMethodFailedEvent)
            // notify when failure
            loaderEvent.postValue(Event(DismissLoaderInput))
            dialogEvent.postValue(
                Event(GenericDialogErrorEvent())
            )
        }
    }
}
