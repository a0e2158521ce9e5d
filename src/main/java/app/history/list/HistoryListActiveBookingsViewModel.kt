/*
 * Backs the active-bookings page of the booking history list. The base class does all paging and
 * item building. This subclass sets its own empty-state image and text, and logs a viewed event on
 * refresh. It logs nothing when an item is selected.
 */
package app.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.BookingHistoryActiveViewedEvent
import app.booking.BookingModel
import app.config.ConfigRepository
import app.ui.model.EmptyModel
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryListActiveBookingsViewModel(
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

    override val emptyState = MutableLiveData<EmptyModel>().apply {
        value = EmptyModel(
            drawableId = R.drawable.ic_booking_empty,
            text = getStringFromApplication(R.string.history_screen_text_activeEmpty)
        )
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // Logging runs on the IO dispatcher, so refresh returns at once. It only logs the
            // event and loads no data; data comes from loadInitialPage or fetchHistory.
            configRepository.trackEvent(BookingHistoryActiveViewedEvent)
        }
    }

    /**
     * Counts items in the last posted list whose isActive is true, which covers every page loaded
     * so far. It returns 0 when nothing has been posted yet.
     */
    fun countActiveBookings() =
        historyLiveData.value?.filter { it.isActive == true }?.size ?: 0

    /**
     * Each item's onClick in the base class still calls this before routing the booking, so on
     * this page a tap logs nothing.
     */
    override fun trackOnItemSelected() {}
}
