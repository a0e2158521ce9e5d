package app.booking.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics
import app.booking.BookingModel
import app.booking.BookingUseCase
import app.calendar.CalendarEvent
import app.di.ServiceProvider
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.presentation.mapper.RideDetailsMapper
import app.result.Outcome
import app.result.Result
import app.ride.RideDetails
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.vehicle.Vehicle
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base view model for a prebooked ride: loads the booking and its vehicle,
 * and offers the edit and add-to-calendar actions.
 */
abstract class PreBookingViewModel(
    application: Application,
    private val config: ServiceProvider,
    private val clock: ServiceProvider,
    private val analytics: Analytics,
    private val bookingUseCase: BookingUseCase,
    private val onEdit: () -> Unit,
    private val addressUpdater: (CalendarEvent) -> Outcome,
    private val dismissAction: suspend () -> Unit
) : StatusViewModel(application) {

    //region simple fields

    var booking: BookingModel? = null

    var vehicle: Vehicle? = null

    //endregion

    //region live data

    val stateLiveData = MutableLiveData<RideDetails>()

    val primaryButtonLiveData = MutableLiveData<SubmitButtonState>()

    val calendarButtonLiveData = MutableLiveData<SubmitButtonState>()

    //endregion

    //region extra process

    abstract fun onCalendarAdded()

    abstract fun showCalendarFailure()

    abstract fun prepareCalendarEvent()

    //endregion

    //region observables convenience

    init {
        // postValue delivers on the main thread, so the view model may be constructed off it.
        primaryButtonLiveData.postValue(
            SubmitButtonState(
                text = getStringFromApplication(R.string.prebook_edit_cta),
                action = onEdit
            )
        )
        // Null booking parts become empty text; outcomes other than idle or error are ignored.
        calendarButtonLiveData.postValue(
            SubmitButtonState(
                text = getStringFromApplication(R.string.add_calendar_button_title),
                action = {
                    prepareCalendarEvent()
                    val calendarEvent = CalendarEvent(
                        title = getFormattedString(
                            R.string.add_calendar_title,
                            booking?.pickupAddress?.description ?: ""
                        ),
                        description = getFormattedString(
                            R.string.add_calendar_description,
                            booking?.destinationAddress?.description ?: "",
                            booking?.pickupAddress?.description ?: ""
                        ),
                        pickupTime = booking?.pickupTime,
                        pickupAddress = booking?.destinationAddress
                    )
                    when (addressUpdater(calendarEvent)) {
                        is Outcome.OutcomeIdle ->
                            onCalendarAdded()
                        is Outcome.OutcomeError ->
                            showCalendarFailure()
                        else -> {
                        }
                    }
                }
            )
        )
    }

    //endregion

    //region basics

    override fun refresh() {
        reload()
    }

    fun fetchPreBooking() {
        // Idle is set only on success; an error keeps the loading status and shows a dialog whose
        // dismissal calls requestDismiss.
        setStatus(LoadingStatus)
        val job = viewModelScope.launch(Dispatchers.IO) {
            when (val booking = loadBooking()) {
                is Result.ResultSuccess -> {
                    // Stored before the vehicle load so the completion handler can read it.
                    this@PreBookingViewModel.booking = booking.data
                    bookingUseCase.prepareBooking(booking.data)
                    // A failed vehicle load is not fatal: vehicle becomes null and the booking
                    // still shows.
                    vehicle = loadVehicle().let {
                        (it as? Result.ResultSuccess)?.data
                    }
                    setStatus(IdleStatus)
                }
                is Result.ResultError -> dialogEvent.postValue(
                    Event(GenericDialogErrorEvent(onDismiss = ::requestDismiss))
                )
            }
        }
        // Runs on any ending, including error or cancellation, and posts only when a booking is
        // set, possibly one from an earlier fetch.
        job.invokeOnCompletion {
            booking?.let {
                var localBooking = it
                // The vehicle goes into a copy, so the stored booking keeps its own vehicle.
                localBooking = localBooking.copy(vehicle = vehicle)
                stateLiveData.postValue(
                    RideDetailsMapper.buildRideDetails(
                        getApplication(),
                        localBooking,
                        config,
                        clock,
                        analytics
                    )
                )
            }
        }
    }

    abstract suspend fun loadBooking(): Result<BookingModel>

    abstract suspend fun loadVehicle(): Result<Vehicle>

    override fun requestDismiss() {
        // dismissAction is suspend, so it is launched in viewModelScope and dropped once that
        // scope is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            dismissAction()
        }
    }

    abstract fun reload()

    //endregion
}
