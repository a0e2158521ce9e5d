/*
 * Keeps a ride's booking and its cancellation state. refresh fetches the booking on an IO
 * coroutine, stores it, derives the cancel flag and starts a fixed-rate Timer. stopPolling ends
 * that timer when the booking turns CANCELLED, after a successful cancel, on clear, and when the
 * view model is cleared. A user cancel runs from requestCancellation's confirmation dialog to
 * CancelBookingAction, which runs CancelBookingCoroutine and keeps it in cancelJob until
 * CancelBookingCompletion resets it. The booking, pollTimer and cancelJob fields are shared with
 * these classes and gate each other's steps.
 */
package app.elnovia

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.event.Event
import paymentstatus.PaymentStatusResult
import booking.pairing.ButtonStateObserver
import booking.pairing.ValidationStateObserver
import errors.AccountsError
import ride.analytics.RideCancelledViewedPickupEvent
import app.ui.util.LoadingState
import app.ui.util.StatusViewModel
import app.ui.util.trackAsync
import java.util.Timer
import app.ui.util.LoadingState as ButtonAppearance
import app.booking.BookingStatusType
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.config.ConfigRepository
import paymentstatus.PaymentStatusSource as Fetcher
import app.booking.BookingModel
import app.di2.ElnoViaCancellationConfirmationEvent
import app.di2.ShowLoadingDialog

/**
 * Shared cancellation, refresh and polling state for ride tracking flows.
 */
abstract class BaseElnoViaViewModel(
    application: Application,
    var dispatcher: Fetcher,
    val ioDispatcher: Fetcher,
    val cancelBookingUseCase: CancelBookingUseCase,
    val configRepository: ConfigRepository,
    val cancelBookingAction: suspend () -> Unit,
    val dismissAction: suspend () -> Unit,
    val trackCancelAction: suspend () -> Unit
) : StatusViewModel(application), ElnoViaViewModel {

    open suspend fun runDismissal() {
        trackCancelAction()
    }



    var cancelEnabledLiveData = MutableLiveData<Boolean>()
    var bookingLiveData = MutableLiveData<BookingModel>()
    var bookingSelectionState: LiveData<ButtonAppearance> =
        cancelEnabledLiveData.map(ButtonAppearanceMapper(this))
    /**
     * Fed by both cancelEnabledLiveData and the inherited loading source, so a change in either
     * one reaches the button state observers.
     */
    var buttonState = MediatorLiveData<LoadingState>().apply {
        addSource(cancelEnabledLiveData, ButtonStateObserver(this, this@BaseElnoViaViewModel, 2))
        addSource(loading, ValidationStateObserver(this, this@BaseElnoViaViewModel, 2))
    }

    /**
     * Holds the last successfully fetched booking, and a failed refresh leaves it unchanged;
     * startPolling, updateUiState and CancelBookingAction all read it.
     */
    var booking: BookingModel? = null
    var fetchJob: Job? = null
    var cancelJob: Job? = null
    var pollTimer: Timer? = null


    open fun onCancelRequested() = Unit
    open fun onCancelStarted() = Unit
    open fun onCancelFinished() = Unit
    open fun onDismissed() = Unit



    open fun trackCancelDialogView() = Unit

    val pollIntervalMillis = 5000L

    /**
     * Cancellation does not start here: CancelBookingAction runs only when the dialog's positive
     * action fires.
     */
    open fun requestCancellation() {
        onCancelRequested()
        dialogEvent.postValue(
            Event(
                ElnoViaCancellationConfirmationEvent(
                    positiveAction = CancelBookingAction(this),
                    onShownCallback = TrackCancelDialogAction(this)
                )
            )
        )
    }

    open fun getPollInterval(): Long = pollIntervalMillis


    open fun canDismiss(): Boolean = true

    /**
     * Cancels the timer before dismissAction runs.
     */
    override fun clear() {
        viewModelScope.launch(Dispatchers.IO) {
            stopPolling()
            dismissAction()
        }
    }

    /**
     * The Timer thread is non-daemon, so it would keep running after the view model is gone if it
     * were not cancelled here.
     */
    override fun onCleared() {
        stopPolling()
        super.onCleared()
    }


    /**
     * Requests booking details and promotes the response into LiveData or a UI state update.
     */
    override fun refresh() {
        onRefreshStarted()
        viewModelScope.launch(Dispatchers.IO) {
            // A failed fetch still calls updateUiState and startPolling with the previous booking;
            // if no fetch has succeeded yet, booking is null and both return without doing
            // anything.
            when (val result = fetchBooking()) {
                is Result.ResultSuccess -> {
                    val details = result.data
                    booking = details
                    bookingLiveData.postValue(details)
                    updateUiState()
                    startPolling()
                }
                is Result.ResultError -> {
                    updateUiState()
                    startPolling()
                }
            }
        }
    }

    override fun onRefreshStarted() = Unit

    open suspend fun onRefreshComplete() = Unit


    suspend fun fetchBooking(): Result<BookingModel> {
        // Failure and pending both map to the same Missing booking error, so callers cannot tell
        // them apart.
        return when (val outcome = dispatcher.fetch()) {
            is PaymentStatusResult.PaymentStatusSuccess -> Result.ResultSuccess(outcome.booking)

            is PaymentStatusResult.PaymentStatusFailure, PaymentStatusResult.PaymentStatusPending -> Result.ResultError(AccountsError("Missing booking"))
        }
    }

    /**
     * Loading takes priority: loading true gives LOADING; otherwise a true flag gives ENABLED, and
     * a false or unset flag gives DISABLED.
     */
    fun resolveButtonState(): LoadingState {
        val cancelEnabled = cancelEnabledLiveData.value
        return if (cancelEnabled == true && loading.value != true) {
            LoadingState.ENABLED
        } else if (loading.value == true) {
            LoadingState.LOADING
        } else {
            LoadingState.DISABLED
        }
    }

    // Polls the booking at a fixed rate once it has an id.
    fun startPolling() {
        val currentBooking = booking
        // Needs a booking id, no existing timer and a status other than CANCELLED, so repeated
        // refresh calls keep a single timer.
        if (currentBooking != null && currentBooking.id != null && pollTimer == null &&
            currentBooking.bookingStatus != BookingStatusType.CANCELLED
        ) {
            val interval = getPollInterval()
            val timer = Timer(false)
            // A delay of 0 runs the first task at once; with the default 5000 ms interval, later
            // runs follow at 5000 ms, 10000 ms and so on.
            timer.scheduleAtFixedRate(BookingRefreshTask(this), 0L, interval)
            pollTimer = timer
        }
    }

    fun stopPolling() {
        fetchJob?.cancel()
        // pollTimer is reset to null because a cancelled Timer cannot be scheduled again;
        // startPolling then creates a new one.
        pollTimer?.cancel()
        pollTimer = null
    }


    fun updateUiState() {
        val currentBooking = booking ?: return
        cancelEnabledLiveData.postValue(currentBooking.cancellationInfo != null)
        // A null cancelJob means no user-started cancel is running; on that path
        // CancelBookingCoroutine already calls cancelBookingAction, so this guard keeps it from
        // running twice.
        if (currentBooking.bookingStatus == BookingStatusType.CANCELLED && cancelJob == null) {
            trackAsync(configRepository, RideCancelledViewedPickupEvent)
            stopPolling()
            viewModelScope.launch(Dispatchers.IO) {
                // booking is read again when the coroutine runs, so the id at that moment decides
                // between cancelBookingAction and dismissAction.
                if (booking?.id != null) {
                    cancelBookingAction()
                } else {
                    dismissAction()
                }
            }
        }
    }

    class TrackCancelDialogAction(private val viewModel: BaseElnoViaViewModel) : () -> Unit {
        override fun invoke() {
            viewModel.trackCancelDialogView()
        }
    }

    /**
     * Sends a cancellation request for the active booking and coordinates loading, navigation, or
     * error UI events.
     */
    class CancelBookingAction(private val viewModel: BaseElnoViaViewModel) : () -> Unit {
        override fun invoke() {
            // Without a booking id nothing happens: no loader, no flag change and no job.
            val bookingRef = viewModel.booking?.id ?: return
            viewModel.onCancelStarted()

            viewModel.loaderEvent.postValue(Event(ShowLoadingDialog))

            // Turning the flag off first stops the button from starting a second cancel while this
            // one runs.
            viewModel.cancelEnabledLiveData.postValue(false)

            val job = viewModel.viewModelScope.async(Dispatchers.IO) {
                CancelBookingCoroutine(viewModel, bookingRef).run()
            }
            // Keeping the job lets updateUiState skip its own CANCELLED handling until
            // CancelBookingCompletion resets cancelJob, whatever the outcome.
            viewModel.cancelJob = job
            job.invokeOnCompletion(CancelBookingCompletion(viewModel))
        }
    }
}
