/*
 * Holds a prebooked ride for display: fetchPreBooking loads the booking on the IO dispatcher,
 * hands it to the booking use case and loads the vehicle, and when the job ends it posts ride
 * details built from both. Two button states are posted at construction: one runs the injected
 * edit action, and the other builds a calendar event from the booking and reports the outcome
 * through abstract hooks. Subclasses supply the loading, reload and calendar hooks, refresh
 * delegates to reload, and dismissal runs the injected suspend action.
 */
package app.booking.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.booking.BookingUseCase
import app.booking.date.DateLabelFormatter
import app.calendar.CalendarEvent
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.presentation.mapper.buildRideDetails
import app.result.Outcome
import app.result.Result
import app.ui.model.SubmitButtonState
import app.ui.ridedetails.RideDetailsModel
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.util.FareFormatter
import com.heytaxi.passengerapp.R
import fare.Fare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base view model for a prebooked ride: loads the booking and its vehicle,
 * and offers the edit and add-to-calendar actions.
 */
abstract class PreBookingViewModel(
    application: Application,
    private val config: DateLabelFormatter,
    private val clock: DateLabelFormatter,
    private val analytics: FareFormatter,
    private val bookingUseCase: BookingUseCase,
    private val onEdit: () -> Unit,
    private val addressUpdater: (CalendarEvent) -> Outcome,
    private val dismissAction: suspend () -> Unit
) : StatusViewModel(application) {

    //region simple fields

    var booking: BookingModel? = null

    /**
     * Stays null when the vehicle load fails, and ride details are still built without it.
     */
    var vehicle: Fare? = null

    //endregion

    //region live data

    val stateLiveData = MutableLiveData<RideDetailsModel>()

    val primaryButtonLiveData = MutableLiveData<SubmitButtonState>()

    val calendarButtonLiveData = MutableLiveData<SubmitButtonState>()

    //endregion

    //region extra process

    abstract fun onCalendarAdded()

    abstract fun showCalendarFailure()

    /**
     * Runs at the start of each calendar-button click, before the calendar event is built.
     */
    abstract fun prepareCalendarEvent()

    //endregion

    //region observables convenience

    init {
        // postValue hands these states to observers later on the main thread, so value is not yet
        // set right after construction.
        primaryButtonLiveData.postValue(
            SubmitButtonState(
                title = getStringFromApplication(R.string.prebook_edit_cta),
                onClick = onEdit
            )
        )
        // The click lambda reads booking when tapped, not at construction, so it uses whatever
        // fetchPreBooking has stored; missing origin or destination descriptions become empty
        // strings, and outcomes other than idle or error do nothing.
        calendarButtonLiveData.postValue(
            SubmitButtonState(
                title = getStringFromApplication(R.string.add_calendar_button_title),
                onClick = {
                    prepareCalendarEvent()
                    val calendarEvent = CalendarEvent(
                        title = getFormattedString(
                            R.string.add_calendar_title,
                            booking?.origin?.description ?: ""
                        ),
                        description = getFormattedString(
                            R.string.add_calendar_description,
                            booking?.destination?.description ?: "",
                            booking?.origin?.description ?: ""
                        ),
                        pickupTime = booking?.pickupTime,
                        pickupAddress = booking?.origin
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
        setStatus(LoadingStatus)
        val job = viewModelScope.launch(Dispatchers.IO) {
            when (val booking = loadBooking()) {
                is Result.ResultSuccess -> {
                    this@PreBookingViewModel.booking = booking.data
                    bookingUseCase.prepareBooking(booking.data)
                    // A failed vehicle load leaves vehicle null without failing the fetch.
                    vehicle = loadVehicle().let {
                        (it as? Result.ResultSuccess)?.data
                    }
                    // Idle status is set only in the success branch; the error branch shows a
                    // dialog whose dismissal calls requestDismiss.
                    setStatus(IdleStatus)
                }
                is Result.ResultError -> dialogEvent.postValue(
                    Event(GenericDialogErrorEvent(onDismiss = ::requestDismiss))
                )
            }
        }
        // Runs after the job ends, including by cancellation, so booking and vehicle are already
        // assigned; if booking is still null nothing is posted, and after an error a booking from
        // an earlier fetch is posted again.
        job.invokeOnCompletion {
            booking?.let {
                stateLiveData.postValue(
                    buildRideDetails(
                        getApplication(),
                        it,
                        vehicle,
                        config,
                        clock,
                        analytics
                    )
                )
            }
        }
    }

    abstract suspend fun loadBooking(): Result<BookingModel>

    abstract suspend fun loadVehicle(): Result<Fare>

    /**
     * dismissAction runs on the IO dispatcher, not on the caller's thread.
     */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            dismissAction()
        }
    }

    abstract fun reload()

    //endregion
}
