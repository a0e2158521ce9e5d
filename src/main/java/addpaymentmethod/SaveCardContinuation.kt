package addpaymentmethod

import app.result.Result
import common.Event
import app.di2.AddCardLoaderInput
import app.di2.GenericDialogErrorEvent

internal suspend fun AddPaymentMethodViewModel.saveCardContinuation() {
    val paymentMethod = buildPaymentMethod()
    // Invalid input stops here, before the loader is shown or requestResult changes.
    if (!validateCard(paymentMethod)) return
    // show loading
    loaderState.postValue(Event(AddCardLoaderInput.SHOW))
    requestResult = 2
    when (val result = addCardUseCase.execute(paymentMethod)) {
        is Result.ResultSuccess -> {
            // Success keeps the loader shown and requestResult at 2, and stores the returned
            // method for the later redirect step.
            this.paymentMethod = result.data
        }
        is Result.ResultError -> {
            requestResult = 0
            // notify when failure
            loaderState.postValue(Event(AddCardLoaderInput.HIDE))
            errorDialog.postValue(
                Event(GenericDialogErrorEvent())
            )
        }
    }
}
