/*
 * Drives a pre-booking details screen opened from history. The init block fills a toolbar model
 * with a title and a left-arrow button that calls requestDismiss. The class then gives the parent
 * PreBookingViewModel two loaders: a booking fetched by bookingId, and a fare fetched from the
 * parent's booking property. loadBooking depends on bookingId being set first, and loadVehicle
 * depends on booking being non-null. The calendar and reload hooks do no loading of their own;
 * each one records one analytics event through navigator.
 */
package app.prebooking.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics.events.AddCalendarFailedEvent
import analytics.events.AddCalendarSelectedEvent
import analytics.events.AddCalendarSucceededEvent
import analytics.events.BookingHistoryPrebookingDetailsViewedEvent
import app.booking.BookingModel
import app.booking.prebooking.PreBookingViewModel
import app.booking.BookingUseCase
import app.booking.date.DateLabelFormatter
import app.calendar.CalendarEvent
import app.common.FetchBookingUseCase
import app.common.FetchFareUseCase
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.util.FareFormatter
import errors.AccountsError
import fare.Fare
import app.config.ConfigRepository
import app.result.Outcome
import app.result.Result
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R

class HistoryPrebookingDetailsViewModel(
    application: Application,
    dispatchers: DateLabelFormatter,
    domainDispatchers: DateLabelFormatter,
    errorMessageProvider: FareFormatter,
    editOptionsFetcher: BookingUseCase,
    onExit: () -> Unit,
    errorMapper: (CalendarEvent) -> Outcome,
    onDoNotShowAgain: suspend () -> Unit,
    val fetchBooking: FetchBookingUseCase,
    val fetchFare: FetchFareUseCase,
    val navigator: ConfigRepository
) : PreBookingViewModel(
    application,
    dispatchers,
    domainDispatchers,
    errorMessageProvider,
    editOptionsFetcher,
    onExit,
    errorMapper,
    onDoNotShowAgain
) {
    /**
     * This must be assigned before loadBooking runs. While it is null, loadBooking returns an
     * error result and makes no fetch.
     */
    var bookingId: String? = null
    /**
     * This is set once in init and is not written again anywhere in this class.
     */
    val uiState = MutableLiveData<AboutToolbarModel>()

    init {
        val screenTitle = getStringFromApplication(R.string.prebook_screen_title)
        val aboutButton = AboutButtonModel(
            R.drawable.ic_arrow_left,
            onClick = { requestDismiss() }
        )
        uiState.value = AboutToolbarModel(
            title = screenTitle,
            leftButton = aboutButton
        )
    }

    override suspend fun loadBooking(): Result<BookingModel> {
        // A null bookingId skips the use case and yields ResultError wrapping AccountsError with a
        // fixed message.
        return bookingId?.let { fetchBooking.execute(it) }
            ?: Result.ResultError(AccountsError("Missing booking id"))
    }

    override suspend fun loadVehicle(): Result<Fare> {
        // booking comes from the parent. When it is null, no fare request is made and an error
        // result is returned instead.
        return booking?.let { fetchFare.execute(it) }
            ?: Result.ResultError(AccountsError("Fetched booking not available to fetch fare."))
    }

    /**
     * These four overrides do not call super; each only sends its event asynchronously through
     * trackAsync.
     */
    override fun showCalendarFailure() {
        trackAsync(navigator, AddCalendarFailedEvent)
    }

    override fun prepareCalendarEvent() {
        trackAsync(navigator, AddCalendarSelectedEvent)
    }

    override fun onCalendarAdded() {
        trackAsync(navigator, AddCalendarSucceededEvent)
    }

    override fun reload() {
        trackAsync(navigator, BookingHistoryPrebookingDetailsViewedEvent)
    }
}
