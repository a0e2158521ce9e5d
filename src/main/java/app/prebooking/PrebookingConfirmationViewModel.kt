package app.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import booking.BaseConfirmationViewModel
import calendar.CalendarSource
import com.heytaxi.passengerapp.R
import config.ConfigRepository
import confirmation.ConfirmationDetails
import details.FetchConfirmationDetails
import errors.AccountsError
import events.CalendarEventPreparedEvent
import events.CalendarFailureEvent
import events.CalendarSuccessEvent
import events.ReloadEvent
import format.Formatter
import app.booking.BookingModel
import app.result.Outcome
import paymentstatus.PaymentStatusSource
import result.OutcomeModel
import app.result.Result
import status.PaymentStatusResult
import tracking.Analytics

/**
 * Confirmation screen for a pre-booking. The booking comes from the payment status, the details
 * come from fetchConfirmationDetails, and the calendar and start actions are reported through
 * onCancel.
 */
class PrebookingConfirmationViewModel(
    application: Application,
    formatter: Formatter,
    timeFormatter: Formatter,
    analytics: Analytics,
    calendarSource: CalendarSource,
    onRetry: () -> Unit,
    resultMapper: (Outcome) -> OutcomeModel,
    onReload: suspend () -> Unit,
    val getPaymentStatusResult: PaymentStatusSource,
    val fetchConfirmationDetails : FetchConfirmationDetails,
    val onCancel: ConfigRepository
) : BaseConfirmationViewModel(application, formatter, timeFormatter, analytics, calendarSource, onRetry, resultMapper, onReload) {

    val title = MutableLiveData<String>()

    init {
        // postValue may be called from any thread but applies the value later on the main thread,
        // so title.value can still be null right after construction.
        title.postValue(getStringFromApplication(this, R.string.prebook_screen_title))
    }

    override suspend fun getBooking(): Result<BookingModel> {
        // Only PaymentStatusSuccess yields a booking; every other status becomes an AccountsError.
        return when (val paymentResult = getPaymentStatusResult.getPaymentStatusResult()) {
            is PaymentStatusResult.PaymentStatusSuccess -> Result.ResultSuccess(paymentResult.booking)
            else -> Result.ResultError(AccountsError("Current booking not found."))
        }
    }

    override suspend fun getConfirmationDetails(): Result<ConfirmationDetails> {
        // The result is returned unchanged, errors included.
        return fetchConfirmationDetails.fetchConfirmationDetails()
    }

    override fun onCalendarFailure() {
        trackAsync(this, onCancel, CalendarFailureEvent)
    }
    override fun onCalendarEventPrepared() {
        trackAsync(this, onCancel, CalendarEventPreparedEvent)
    }

    override fun onCalendarSuccess() {
        trackAsync(this, onCancel, CalendarSuccessEvent)
    }

    /**
     * start loads nothing itself; it only dispatches ReloadEvent through onCancel.
     */
    override fun start() {
        trackAsync(this, onCancel, ReloadEvent)
    }
}
