package booking.pairing

import app.di2.GenericDialogErrorEvent
import app.di2.PairingSuccessResult
import app.event.Event
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.CoroutineScope
import pairing.PairingErrorState
import result.RepositoryResult
import kotlin.coroutines.Continuation

/**
 * The submission of the entered pairing code, as the click listeners launch it: a confirmed code
 * shows the confirmation and goes on, a wrong one shows its error under the code, a pairing the
 * driver's side ended offers to start again, a failed request shows the generic error.
 */
internal class SubmitPairingCodeContinuation(
    private val viewModel: PairingCodeValidationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = with(viewModel) {
        when (pairingRepository.validateCode(pairingIntentId, pairingCode.value.orEmpty())) {
            is RepositoryResult.SuccessResult -> onPairingValidateSuccess()
            is RepositoryResult.FailureResult ->
                pairingState.postValue(PairingErrorState(getStringFromApplication(R.string.pair_pay_code_invalid)))
            is RepositoryResult.LoadingResult -> dialogEvent.postValue(Event(PairingSuccessResult(onRetry)))
            is RepositoryResult.ErrorResult -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}

/** The resend request, as the toolbar's resend item launches it. */
internal class ResendPairingCodeContinuation(
    private val viewModel: PairingCodeValidationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = viewModel.resendPairingCode()
}

/**
 * Completion handler of the code submission, whatever its outcome: the submission is over, so the
 * actions are enabled again.
 */
internal class SubmitErrorHandler(
    private val viewModel: PairingCodeValidationViewModel
) : Function1<Throwable?, Unit> {

    override fun invoke(throwable: Throwable?) {
        viewModel.isSubmitting.postValue(false)
        viewModel.submitEvent.postValue(Event(base.SubmitState.IDLE))
    }
}
