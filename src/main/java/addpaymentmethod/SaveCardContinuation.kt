/*
 * Saves the card built from the current form values: nothing happens past failed validation,
 * otherwise the loader is shown, requestResult is set to 2 and the add-card use case is run.
 */
package addpaymentmethod

import app.result.Result
import app.event.Event
import app.di2.AddCardLoaderInput
import app.di2.DismissLoaderInput
import app.di2.GenericDialogErrorEvent

internal suspend fun AddPaymentMethodViewModel.saveCardContinuation() {
    val paymentMethod = buildPaymentMethod()
    if (!validateAndShowErrors(paymentMethod)) return
    // show loading
    loaderEvent.postValue(Event(AddCardLoaderInput))
    requestResult = 2
    when (val result = addCardUseCase.execute(paymentMethod)) {
        is Result.ResultSuccess -> {
            // Success only stores the returned method, whose id redirectContinuation later
            // confirms; the loader stays up.
            this.paymentMethod = result.data
        }
        is Result.ResultError -> {
            requestResult = 0
            // notify when failure
            loaderEvent.postValue(Event(DismissLoaderInput))
            dialogEvent.postValue(
                Event(GenericDialogErrorEvent())
            )
        }
    }
}
