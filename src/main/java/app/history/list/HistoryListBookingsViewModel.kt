/*
 * Backs the general booking-history page on top of the shared paging and item-building logic in
 * HistoryListPageViewModel. It picks the history empty-state text. It logs one analytics event
 * whenever the page is refreshed and another whenever an item is selected.
 */
package app.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.BookingHistoryBookingSelectedEvent
import analytics.events.BookingHistoryViewedEvent
import app.booking.BookingModel
import app.config.ConfigRepository
import app.ui.model.EmptyModel
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryListBookingsViewModel(
    application: Application,
    historyRepository: HistoryRepository,
    timeFormatter: TimeFormatter,
    dateFormatter: TimeFormatter,
    fareFormatter: FareFormatter,
    addressFormatter: AddressFormatter,
    onBookingClick: (BookingModel) -> Unit,
    onAssignedBookingClick: (BookingModel) -> Unit,
    onBookingItemAction: suspend (BookingModel) -> Unit,
    val configRepository: ConfigRepository
) : HistoryListPageViewModel(
    application, historyRepository, fareFormatter, addressFormatter, timeFormatter, dateFormatter,
    onBookingClick, onAssignedBookingClick, onBookingItemAction
) {
    /**
     * Built once at construction, with the text resolved through the application. The image is the
     * same one the active page uses; only the message differs.
     */
    override val emptyState = MutableLiveData<EmptyModel>().apply {
        value = EmptyModel(
            drawableId = R.drawable.ic_booking_empty,
            text = getStringFromApplication(R.string.history_screen_text_historyEmpty)
        )
    }

    /**
     * The base class calls this from each item's onClick before the booking is routed, so every
     * tap logs exactly one selection event. The event goes out on the IO dispatcher without
     * blocking the tap.
     */
    override fun trackOnItemSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            configRepository.trackEvent(BookingHistoryBookingSelectedEvent)
        }
    }

    /**
     * Only logs the viewed event and triggers no fetch. Reloading the list stays with
     * loadInitialPage and fetchHistory.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            configRepository.trackEvent(BookingHistoryViewedEvent)
        }
    }
}
