package com.belronex.passengerapp.presentation.history.presentation.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.booking.command.BookingCommand
import app.booking.date.DateLabelFormatter
import app.common.FetchBookingUseCase
import com.belronex.core.domain.model.address.DomainAddress
import app.di2.BookingCountValidationError
import app.di2.BookingDateValidationError
import app.di2.GenericDialogErrorEvent
import app.di2.GenericPrebookingUpdateDialogErrorEvent
import app.di2.NoCoverageErrorDialogEvent
import app.di2.PreBookingCancellationConfirmationEvent
import app.event.Event
import app.result.Outcome
import app.result.Result
import app.ui.util.StatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime

/**
 * Changes a ride booked for later: its pickup time (through the date and time picker) and its
 * pickup and destination (through the address search), saved to the
 * back end with each result the save knows (saved, too many bookings, date out of range, no
 * coverage, unchanged); or cancels it once the passenger confirms. Nothing reaches the back end
 * before Save, so closing the sheet leaves the booking as it was.
 */
class PrebookingChangeViewModel(
    application: Application,
    private val dateFormatter: DateLabelFormatter,
    private val timeFormatter: DateLabelFormatter,
    private val fetchBooking: FetchBookingUseCase,
    private val saveBooking: suspend (BookingModel) -> BookingCommand,
    private val cancelBooking: suspend (String) -> Outcome,
    private val onChangeDate: () -> Unit,
    private val onChangeAddress: (destination: Boolean) -> Unit,
    private val onSaved: () -> Unit,
    private val onCancelled: () -> Unit,
    private val onClose: () -> Unit,
) : StatusViewModel(application) {

    var bookingId: String? = null

    /** The booking as the passenger has changed it so far. */
    val booking = MutableLiveData<BookingModel?>()
    val dateText = MutableLiveData<String>()
    val pickupText = MutableLiveData<String>()
    val destinationText = MutableLiveData<String>()

    fun load() {
        val id = bookingId ?: return
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = fetchBooking.execute(id)) {
                is Result.ResultSuccess -> show(result.data)
                is Result.ResultError -> dialogEvent.postValue(Event(GenericDialogErrorEvent(onDismiss = onClose)))
            }
        }
    }

    private fun show(changed: BookingModel) {
        booking.postValue(changed)
        dateText.postValue(changed.pickupTime?.let { "${dateFormatter.format(it)} ${timeFormatter.format(it)}" }.orEmpty())
        pickupText.postValue(changed.origin?.description.orEmpty())
        destinationText.postValue(changed.destination?.description.orEmpty())
    }

    fun pickupTime(): LocalDateTime? = booking.value?.pickupTime

    fun changeDate() = onChangeDate()

    /** Opens the address search for the pickup, or for the [destination]. */
    fun changeAddress(destination: Boolean) = onChangeAddress(destination)

    /** The address picked in the search: the new pickup, or the new [destination]. */
    fun onAddressSelected(destination: Boolean, address: DomainAddress?) {
        val current = booking.value ?: return
        address ?: return
        show(if (destination) current.copy(destination = address) else current.copy(origin = address))
    }

    /** The picker's confirmed time; "as soon as possible" (null) keeps the one before. */
    fun onDateSelected(dateTime: LocalDateTime?) {
        val current = booking.value ?: return
        show(current.copy(pickupTime = dateTime ?: current.pickupTime))
    }

    fun save() {
        val current = booking.value ?: return
        setStatus(1)
        viewModelScope.launch(Dispatchers.IO) {
            val result = saveBooking(current)
            setStatus(0)
            when (result) {
                is BookingCommand.Saved -> onSaved()
                is BookingCommand.CountError -> dialogEvent.postValue(Event(BookingCountValidationError()))
                is BookingCommand.DateError -> dialogEvent.postValue(Event(BookingDateValidationError(positiveAction = onChangeDate)))
                is BookingCommand.NoCoverage -> dialogEvent.postValue(Event(NoCoverageErrorDialogEvent()))
                // Nothing differs from the booking as kept: there is nothing to save and nothing to tell.
                is BookingCommand.Unchanged -> Unit
                else -> dialogEvent.postValue(Event(GenericPrebookingUpdateDialogErrorEvent()))
            }
        }
    }

    /** Asks first; only Yes cancels the booking. */
    fun requestCancel() {
        dialogEvent.postValue(Event(PreBookingCancellationConfirmationEvent(::cancel, null)))
    }

    private fun cancel() {
        val id = bookingId ?: return
        setStatus(1)
        viewModelScope.launch(Dispatchers.IO) {
            val outcome = cancelBooking(id)
            setStatus(0)
            when (outcome) {
                is Outcome.OutcomeError -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                else -> onCancelled()
            }
        }
    }

    override fun requestDismiss() = onClose()
}
