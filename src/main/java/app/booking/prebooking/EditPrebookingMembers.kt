package app.booking.prebooking

import analytics.events.CancellationOptionViewedEvent
import analytics.events.PrebookUpdateFailedEvent
import androidx.lifecycle.MutableLiveData
import app.booking.BookingModel
import app.di2.DialogEvent
import app.event.Event
import app.prebooking.history.PreBookEditViewModel
import app.ui.model.SubmitButtonState
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import tracking.AnalyticsEvent

// What the edit screen's helpers call on EditPrebookingViewModel beside its own members.

/** The dialogs of the edit screen (save results, cancel confirmation, errors). */
val EditPrebookingViewModel.events: MutableLiveData<Event<DialogEvent>>
    get() = dialogEvent

val EditPrebookingViewModel.cancelDialogEvent: MutableLiveData<Event<DialogEvent>>
    get() = dialogEvent

val EditPrebookingViewModel.errorEvent: MutableLiveData<Event<DialogEvent>>
    get() = dialogEvent

private fun EditPrebookingViewModel.track(event: AnalyticsEvent) {
    (this as? PreBookEditViewModel)?.let { trackAsync(it.configRepository, event) }
}

fun EditPrebookingViewModel.onBookingValidationErrorDialogShown() = track(PrebookUpdateFailedEvent)

fun EditPrebookingViewModel.trackNoCoverageErrorShown() = track(PrebookUpdateFailedEvent)

fun EditPrebookingViewModel.trackCancelDialogView() = track(CancellationOptionViewedEvent)

/** A stop's row was tapped: the address search opens for that stop. */
fun EditPrebookingViewModel.onAddressSelected(addressId: String) = onFlightInfoUpdated.invoke(addressId)

internal suspend fun EditPrebookingViewModel.removeViaRefreshCoroutine(booking: BookingModel) = RemoveViaRefreshCoroutine(this, booking)()

internal suspend fun EditPrebookingViewModel.removeViaSaveCoroutine() = RemoveViaSaveCoroutine(this)()

internal suspend fun EditPrebookingViewModel.updateVias(booking: BookingModel) = updateViasCoroutine(booking)

internal suspend fun EditPrebookingViewModel.displayFields(booking: BookingModel) = buildRouteItems(booking)

/** The cancel of the booking [bookingId] as a coroutine body. */
class CancelBookingCoroutine(
    private val viewModel: EditPrebookingViewModel,
    private val bookingId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.cancelBookingCoroutine(bookingId)
}

/** Shows the vehicle type's details. */
class ShowVehicleTypeAction(private val viewModel: EditPrebookingViewModel, private val vehicleName: String) : () -> Unit {
    override fun invoke() = viewModel.onVehicleSelected(vehicleName)
}

/** Shows the offer's details. */
class ShowOfferDetailsAction(private val viewModel: EditPrebookingViewModel, private val vehicleName: String) : () -> Unit {
    override fun invoke() = viewModel.onVehicleSelected(vehicleName)
}

/** The screen's cancel button: Cancel pre-booking, asked first. */
val EditPrebookingViewModel.cancelButtonState: SubmitButtonState
    get() = SubmitButtonState(title = getApplication<android.app.Application>().getString(R.string.prebook_cancel_cta), onClick = CancellationRequest(this))

/** Dispatchers.IO under its obfuscated name. */
val Dispatchers.c: CoroutineDispatcher
    get() = IO

/** The completion handler of a job, for a handler that takes the cause as given. */
fun Job.invokeOnCompletion(onCancelling: Boolean, invokeImmediately: Boolean, handler: (Throwable) -> Unit): DisposableHandle =
    invokeOnCompletion { cause -> handler(cause ?: CancellationCompleted) }

private object CancellationCompleted : Throwable()
