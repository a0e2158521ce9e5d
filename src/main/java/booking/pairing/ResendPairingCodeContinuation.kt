package booking.pairing

import app.di2.GenericDialogErrorEvent
import app.di2.PairingSuccessResult
import app.ui.util.trackEvent
import events.ErrorMessage
import events.ErrorNavigation
import app.event.Event
import result.RepositoryResult

/**
 * Requests a new delivery of the pairing code for the current pairing intent.
 * The resulting actions are posted through
 * [PairingCodeValidationViewModel.dialogEvent].
 */
internal suspend inline fun PairingCodeValidationViewModel.resendPairingCode() {
    // pairingIntentId may still be null here and is passed on as is.
    when (pairingRepository.resendCode(pairingIntentId)) {
        is RepositoryResult.SuccessResult -> {
            errorReporter.trackEvent(ErrorNavigation)
        }
        is RepositoryResult.LoadingResult -> {
            errorReporter.trackEvent(ErrorMessage)
            this.dialogEvent.postValue(Event(PairingSuccessResult(onRetry)))
        }
        is RepositoryResult.FailureResult -> {
            errorReporter.trackEvent(ErrorMessage)
            // Setting this flag stops ResendErrorHandler from scheduling another
            // ResendTimeoutTask.
            maxResendReached = true
        }
        is RepositoryResult.ErrorResult -> {
            errorReporter.trackEvent(ErrorMessage)
            this.dialogEvent.postValue(Event(GenericDialogErrorEvent()))
        }
        else -> {
            // Do nothing here
        }
    }
}
