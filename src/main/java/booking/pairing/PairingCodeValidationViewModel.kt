package booking.pairing

import analytics.TrackAnalyticsEventUseCase as Analytics
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.PairingConfirmedEvent
import app.ui.util.LoadingState
import app.ui.util.StatusViewModel
import app.ui.util.trackAsync
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import events.PairingErrorKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.event.Event
import base.SubmitState
import pairing.PairingRepository
import pairing.PairingErrorState
import app.config.ConfigRepository
import validation.PairingCodeValidator
import java.util.Timer

/**
 * Time between posting the pairing confirmation and invoking onSuccess: 1.5 seconds.
 */
private const val PAIRING_DISMISS_DELAY = 1500L

/**
 * Holds pairing-code entry and resend state. The mediator states are recomputed whenever one of
 * their sources changes.
 */
internal class PairingCodeValidationViewModel(
    application: Application,
    private val codeValidator: PairingCodeValidator,
    val pairingRepository: PairingRepository,
    private val analytics: Analytics,
    val errorReporter: ConfigRepository,
    private val onSuccess: () -> Unit,
    val onRetry: () -> Unit,
    val dismissAction: suspend () -> Unit
) : StatusViewModel(application) {

    /**
     * Null until set, and passed unchanged to resendCode.
     */
    var pairingIntentId: String? = null
    var pairingInfo: DomainPairingInfo? = null
    /**
     * At most one pending timer is referenced here. cancelResendTimer cancels it and clears it.
     */
    var resendTimer: Timer? = null

    /**
     * Set once the pairing code can no longer be resent.
     */
    var maxResendReached = false

    /**
     * A value which defines if the corresponding pairing UI can be dismissed.
     */
    @JvmField
    var canDismiss = MutableLiveData<Boolean>().apply { value = true }

    /**
     * A value which defines if a pairing code resend request is in-flight.
     */
    @JvmField
    var isRequestInFlight = MutableLiveData<Boolean>().apply { value = false }

    /**
     * A value which defines if a call validating the provided pairing code is in-flight.
     */
    @JvmField
    var isSubmitting = MutableLiveData<Boolean>().apply { value = false }

    /**
     * The ViewModel which hosts the driver information to be displayed to the passenger.
     */
    val driverInfo = MutableLiveData<CodeValidationDriverInfoViewModel>()

    /**
     * The pairing-code entered/updated by the passenger.
     */
    val pairingCode = MutableLiveData<String>().apply { value = "" }

    /**
     * A value which defines the length of the expected character sequence for pairing.
     */
    val codeLength = MutableLiveData<Int>().apply { value = 4 }

    /**
     * The current state of the screen pairing code validation requests.
     */
    @JvmField
    val pairingState = MutableLiveData<PairingErrorState>()

    /**
     * The tracker the screen's click listeners report to.
     */
    @JvmField
    val analyticsTracker: Analytics = analytics

    /**
     * The state of the code submission, posted once per change (submitting, then done).
     */
    @JvmField
    val submitEvent = MutableLiveData<Event<SubmitState>>()

    /**
     * A state which defines the immediate capability to initiate a screen pairing code validation.
     */
    val submitButtonState = MediatorLiveData<LoadingState>().apply {
        // Recomputed whenever a resend request, a submission or the entered code changes.
        addSource(isRequestInFlight, LoadingStateObserver(this, this@PairingCodeValidationViewModel, 0))
        addSource(isSubmitting, ScreenStateObserver(this, this@PairingCodeValidationViewModel))
        addSource(pairingCode, CodeValidityObserver(this, this@PairingCodeValidationViewModel, 0))
    }

    /**
     * A state which defines the capability to interact with UI action elements,
     * disabling them when there is an ongoing request.
     */
    val actionsEnabled = MediatorLiveData<Boolean>().apply {
        // Follows both request flags, so actions react to either request starting or finishing.
        addSource(isRequestInFlight, ValidationStateObserver(this, this@PairingCodeValidationViewModel, 0))
        addSource(isSubmitting, ButtonStateObserver(this, this@PairingCodeValidationViewModel, 0))
    }

    /**
     * A state which defines the UI dismiss action, reflecting the capability of the passenger
     * to dismiss the pairing UI.
     */
    val dismissEnabled = MediatorLiveData<Boolean>().apply {
        // Also follows canDismiss, which ResendTimeoutTask sets back to true.
        addSource(canDismiss, ResendStateObserver(this, this@PairingCodeValidationViewModel))
        addSource(isRequestInFlight, CodeStatusObserver(this, this@PairingCodeValidationViewModel, 0))
        addSource(isSubmitting, CodeListObserver(this, this@PairingCodeValidationViewModel, 0))
    }

    /**
     * The current submission [LoadingState]: disabled while a request is in flight
     * or while the entered code is not valid.
     */
    fun getSubmitState() = if (isSubmitting.value == true ||
        isRequestInFlight.value == true || !codeValidator.isValid(pairingCode.value)
    ) LoadingState.DISABLED else LoadingState.ENABLED

    /**
     * Checks whether there is a pairing related request in-flight.
     */
    fun isIdle() = isRequestInFlight.value == false && isSubmitting.value == false

    /**
     * Checks if the pairing code can be resent to the passenger.
     */
    fun canResendCode() =
        isRequestInFlight.value == false && isSubmitting.value == false && canDismiss.value == true

    /**
     * Safely attempts to cancel the current resend request timer.
     */
    fun cancelResendTimer() {
        // Calling this twice is harmless, because the second call finds null.
        resendTimer?.cancel()
        resendTimer = null
    }

    /**
     * Cancels the resend timer, posts the pairing confirmation and,
     * after a short delay, invokes the success action.
     */
    suspend fun onPairingValidateSuccess() {
        // Cancelled first so a pending ResendTimeoutTask cannot re-enable dismissal after
        // confirmation.
        cancelResendTimer()
        // postValue allows this suspend function to run off the main thread.
        this.feedbackEvent.postValue(Event(PairingConfirmedEvent))
        // Suspends without blocking a thread. If the coroutine is cancelled during the delay,
        // onSuccess is never invoked.
        delay(PAIRING_DISMISS_DELAY)
        onSuccess.invoke()
    }

    /**
     * The keyboard's done action on the code field: submits the code once it is complete and no
     * request is in flight, the same steps as the submit button.
     */
    fun onValidateCodeClicked() {
        if (getSubmitState() != LoadingState.ENABLED) return
        pairingState.value = null
        isSubmitting.value = true
        submitEvent.value = Event(SubmitState.SUBMITTING)
        viewModelScope.launch(Dispatchers.IO, block = SubmitPairingCodeContinuation(this, null))
            .invokeOnCompletion(SubmitErrorHandler(this))
    }

    override fun requestDismiss() {
        cancelResendTimer()
        // Runs in viewModelScope, so the dismiss action is cancelled if the view model is cleared
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            dismissAction.invoke()
        }
    }

    override fun refresh() {
        trackAsync(
            errorReporter,
            PairingErrorKind
        )
    }
}
