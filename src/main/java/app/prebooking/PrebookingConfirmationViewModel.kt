/*
 * Confirmation view model for a pre-booking, extending PreBookingViewModel and implementing
 * prebooking.PrebookingConfirmationViewModel. It supplies the two loads: the booking comes from
 * the payment status source and the vehicle fare from fetchConfirmationDetails. The calendar hooks
 * and reload only pass onCancel and an event to trackAsync.
 */
package app.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import analytics.events.AddCalendarFailedEvent
import analytics.events.AddCalendarSelectedEvent
import analytics.events.AddCalendarSucceededEvent
import app.booking.BookingUseCase
import app.booking.date.DateLabelFormatter
import app.booking.prebooking.PreBookingViewModel
import app.calendar.CalendarEvent
import app.config.ConfigRepository
import app.util.FareFormatter
import com.heytaxi.passengerapp.R
import details.FetchConfirmationDetails
import errors.AccountsError
import events.ReloadEvent
import app.booking.BookingModel
import app.result.Outcome
import fare.Fare
import paymentstatus.PaymentStatusSource
import app.result.Result
import paymentstatus.PaymentStatusResult

class PrebookingConfirmationViewModel(
    application: Application,
    formatter: DateLabelFormatter,
    timeFormatter: DateLabelFormatter,
    analytics: FareFormatter,
    calendarSource: BookingUseCase,
    onRetry: () -> Unit,
    resultMapper: (CalendarEvent) -> Outcome,
    onReload: suspend () -> Unit,
    val getPaymentStatusResult: PaymentStatusSource,
    val fetchConfirmationDetails : FetchConfirmationDetails,
    val onCancel: ConfigRepository
) : PreBookingViewModel(application, formatter, timeFormatter, analytics, calendarSource, onRetry, resultMapper, onReload), prebooking.PrebookingConfirmationViewModel {

    val title = MutableLiveData<String>()

    init {
        // postValue sets the title later on the main thread, so title can still be empty right
        // after construction.
        title.postValue(getStringFromApplication(R.string.prebook_screen_title))
    }

    override suspend fun loadBooking(): Result<BookingModel> {
        // Only PaymentStatusSuccess yields a booking; every other result becomes ResultError with
        // AccountsError, and the original result's detail is not carried over.
        return when (val paymentResult = getPaymentStatusResult.getPaymentStatusResult()) {
            is PaymentStatusResult.PaymentStatusSuccess -> Result.ResultSuccess(paymentResult.booking)
            else -> Result.ResultError(AccountsError("Current booking not found."))
        }
    }

    override suspend fun loadVehicle(): Result<Fare> {
        // Returns the fetch result unchanged, whether success or error.
        return fetchConfirmationDetails.fetchConfirmationDetails()
    }

    override fun showCalendarFailure() {
        trackAsync(onCancel, AddCalendarFailedEvent)
    }
    override fun prepareCalendarEvent() {
        trackAsync(onCancel, AddCalendarSelectedEvent)
    }

    override fun onCalendarAdded() {
        trackAsync(onCancel, AddCalendarSucceededEvent)
    }

    /**
     * reload loads nothing itself; it only dispatches ReloadEvent through onCancel.
     */
    override fun reload() {
        trackAsync(onCancel, ReloadEvent)
    }
}
