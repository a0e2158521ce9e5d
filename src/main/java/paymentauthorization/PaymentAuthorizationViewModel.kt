package paymentauthorization

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.result.PaymentStatusResult
import app.ui.util.StatusViewModel
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The authorisation of a booking's payment that the back end asked for: the card's authentication
 * page opens (the redirect), and from then on the booking's payment status is polled
 * ([PollingTask], [startPollingStatus]) until it is authorised, refused or failed; the redirect's
 * return ([handleRedirect]) checks at once. Meanwhile the screen shows the "authorise payment"
 * banner ([state] [PaymentAuthorizationState.Authorising]).
 */
class PaymentAuthorizationViewModel(
    application: Application,
    private val authorizationSource: AuthorizationSource,
    val redirectHandler: RedirectHandler,
    val statusSource: PaymentAuthorizationStatusSource,
    private val onAuthorized: suspend () -> Unit,
    private val onBack: suspend () -> Unit,
    private val onPreAuthError: suspend () -> Unit,
    private val pollingPeriod: Long = POLLING_PERIOD,
) : StatusViewModel(application) {

    /** The status check while the payment waits for the passenger; null lets the next tick start one. */
    var statusJob: Job? = null

    /** What follows an authorised payment; null until it is. */
    var pollingJob: Job? = null

    /** The status read last (null after a failed read). */
    var lastBookingStatus: BookingPaymentState? = null

    val state = MutableLiveData<PaymentAuthorizationState>(PaymentAuthorizationState.Authorising)

    /** The authentication page to open, once. */
    val redirectEvent = MutableLiveData<Event<Intent>>()

    private var timer: Timer? = null

    /** Opens the authentication page for the payment method and client secret, and starts polling. */
    fun start(paymentMethodId: String?, clientSecret: String?) {
        if (timer != null) return
        timer = Timer().also { it.schedule(PollingTask(this), 0, pollingPeriod) }
        viewModelScope.launch {
            authorizationSource.redirect(paymentMethodId, clientSecret)?.let { redirectEvent.postValue(Event(it)) }
        }
    }

    /** The authentication page came back: the running check makes way for one at the next tick. */
    fun onRedirectReturned(resultCode: Int, data: Intent?) {
        statusJob?.cancel()
        viewModelScope.launch { handleRedirect(resultCode, data) }
    }

    private suspend fun currentStatus(): BookingPaymentStatus? =
        ((statusSource.getStatus() as? PaymentStatusResult.PaymentStatusSuccess)?.data)?.also { lastBookingStatus = it }?.status

    /** Waits while the payment is pending. */
    suspend fun statusLoop() {
        while (currentStatus() == BookingPaymentStatus.Pending) delay(pollingPeriod)
    }

    /** The payment is authorised: polling ends. */
    fun pollLoop() {
        timer?.cancel()
        state.postValue(PaymentAuthorizationState.Authorised)
    }

    /** The booking is paid for: the flow goes on as for a requested booking (unless the screen went first). */
    fun pollingJobCompleted() {
        if (pollingJob?.isCancelled == false) viewModelScope.launch(Dispatchers.Main) { onAuthorized() }
    }

    /** Refused or failed: one last read says which, and polling ends. */
    suspend fun pollOnce() {
        timer?.cancel()
        state.postValue(if (currentStatus() == BookingPaymentStatus.Refused) PaymentAuthorizationState.Refused else PaymentAuthorizationState.Failed)
    }

    /** No status to wait for (none asked, or it couldn't be read): polling ends, and a waiting screen says it failed. */
    fun stopPolling() {
        timer?.cancel()
        if (state.value == PaymentAuthorizationState.Authorising) state.postValue(PaymentAuthorizationState.Failed)
    }

    /** The authentication page came back without an authentication. */
    fun showError() {
        timer?.cancel()
        state.postValue(PaymentAuthorizationState.Failed)
    }

    /** Back from a refused or failed authorisation, to choose another way to pay. */
    fun onErrorConfirmed() {
        viewModelScope.launch(Dispatchers.Main) { onPreAuthError() }
    }

    override fun requestDismiss() {
        timer?.cancel()
        viewModelScope.launch(Dispatchers.Main) { onBack() }
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }

    companion object {
        const val POLLING_PERIOD = 400L
    }
}

/** What the authorisation screen shows. */
enum class PaymentAuthorizationState { Authorising, Authorised, Refused, Failed }
