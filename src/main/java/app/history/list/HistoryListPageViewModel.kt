/*
 * Loads booking history page by page from HistoryRepository and turns each booking into a display
 * item. It publishes the growing list through historyLiveData and reports progress with setStatus
 * codes. loadInitialPage resets state and starts the first fetch only when fetchJob is null; each
 * further fetchHistory call appends the next page. Two lists grow in step: display items, and the
 * formatted booking models. An item tap looks up its model by id and routes it to one of three
 * callbacks according to the booking's state. Subclasses supply the empty state and the selection
 * analytics.
 */
package app.history.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.booking.BookingStatusType
import app.booking.isActive
import app.booking.isAssignable
import app.booking.isCompleted
import app.ui.model.EmptyModel
import app.ui.util.StatusViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

abstract class HistoryListPageViewModel(
    application: Application,
    val historyRepository: HistoryRepository,
    val fareFormatter: FareFormatter,
    val addressFormatter: AddressFormatter,
    val timeFormatter: TimeFormatter,
    val dateFormatter: TimeFormatter,
    val onBookingClick: (BookingModel) -> Unit,
    val onAssignedBookingClick: (BookingModel) -> Unit,
    val onBookingItemAction: suspend (BookingModel) -> Unit
) : StatusViewModel(application) {

    abstract val emptyState: MutableLiveData<EmptyModel>

    /**
     * bookings and loadedBookings gain one entry per fetched booking, in the same order. Only
     * loadInitialPage clears them. Both are changed from IO coroutines.
     */
    private var bookings = ArrayList<BookingListItem>()
    private val loadedBookings = mutableListOf<BookingModel>()
    /**
     * Copied from the last successful result and left unchanged on error.
     */
    var hasMore: Boolean = false
    /**
     * Set by every fetchHistory call and never reset here, so loadInitialPage does nothing after
     * the first fetch.
     */
    var fetchJob: Job? = null

    var historyLiveData = MutableLiveData<List<BookingListItem>>()

    fun fetchHistory() {
        // The page index uses integer division. With 0 items held it requests page 0; with 20
        // items it requests page 2.
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // pages hold 10 bookings each
            val result = historyRepository.fetchBookings(bookings.size / 10)
            when (result) {
                is FetchResult.Error -> {
                    // On error only the status changes; the lists, the posted value and hasMore
                    // keep their previous state.
                    setStatus(2)
                }
                is FetchResult.Success -> {
                    // Status 3 is set only when this page is empty and nothing was loaded before.
                    // An empty later page still gives status 0.
                    if (result.items.isNullOrEmpty() && loadedBookings.isEmpty()) {
                        setStatus(3)
                    } else {
                        setStatus(0)
                    }

                    // Formats the descriptions first; the mapping below reads the formatted
                    // descriptions.
                    val items = result.items.map { booking ->
                        booking.copy(
                            origin = booking.origin?.let { it.copy(description = addressFormatter.format(it.description)) },
                            destination = booking.destination?.let { it.copy(description = addressFormatter.format(it.description)) }
                        )
                    }
                    // These formatted copies are the models that onClick looks up, so the
                    // callbacks receive formatted descriptions.
                    loadedBookings.addAll(items)

                    bookings.addAll(items.map { booking ->
                        val time = booking.pickupTime?.let { timeFormatter.format(it) } ?: ""
                        val date = booking.pickupTime?.let { dateFormatter.format(it) } ?: ""
                        // Completed bookings get a null pickup address. Others get the origin
                        // description, or "" when there is no origin.
                        val pickupAddress = if (!isCompleted(booking)) {
                            booking.origin?.description ?: ""
                        } else null
                        val dropoffAddress = booking.destination?.description
                        val isActive = isActive(booking)
                        // Active bookings show no fare. Others show the formatted price, or ""
                        // when pricing or price is missing.
                        val fare = when (isActive) {
                            true -> ""
                            false -> booking.pricing?.price
                                ?.let { fareFormatter.format(it) } ?: ""
                        }
                        // A missing status falls back to UNKNOWN.
                        val status = booking.bookingStatus ?: BookingStatusType.UNKNOWN
                        // Null and empty waypoint descriptions are dropped. For example,
                        // descriptions "A", null and "" give ["A"]; no waypoints gives an empty
                        // list.
                        val stops = booking.waypoints?.mapNotNull { it.description }
                            ?.filter { it.isNotEmpty() } ?: listOf()

                        BookingListItem(
                            bookingId = booking.id,
                            date = date,
                            time = time,
                            pickupAddress = pickupAddress,
                            dropoffAddress = dropoffAddress,
                            stops = stops,
                            isActive = isActive,
                            fare = fare,
                            status = status,
                            onClick = {
                                trackOnItemSelected()
                                bookings[it].bookingId?.let {
                                    // The id read from bookings at the tapped index is matched
                                    // against loadedBookings, and the first equal id wins. With no
                                    // match the tap does nothing beyond tracking.
                                    val loadedBooking =
                                        loadedBookings.firstOrNull { booking -> booking.id == it }
                                    loadedBooking?.let {
                                        viewModelScope.launch(Dispatchers.IO) {
                                            // Active is tested before completed. Any other booking
                                            // reaches onAssignedBookingClick only if it has a
                                            // pickup time and is not assignable; otherwise nothing
                                            // happens. All callbacks run on the IO dispatcher.
                                            when {
                                                isActive(it) -> {
                                                    // onBookingItemAction is a suspend function. It runs
                                                    // in a further child coroutine of viewModelScope, so
                                                    // leaving the view model cancels it.
                                                    viewModelScope.launch(Dispatchers.IO) {
                                                        onBookingItemAction(it)
                                                    }
                                                }
                                                isCompleted(it) -> {
                                                    onBookingClick(it)
                                                }
                                                else -> {
                                                    if (it.pickupTime != null && !isAssignable(
                                                            it
                                                        )
                                                    ) {
                                                        onAssignedBookingClick(it)
                                                    }
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        )
                    })
                    // Posts a snapshot copy, so later addAll calls do not change the list
                    // observers already hold. postValue is used because this runs off the main
                    // thread.
                    historyLiveData.postValue(bookings.toList())
                    hasMore = result.hasMore
                }
            }
        }
    }

    abstract fun trackOnItemSelected()

    open fun loadInitialPage() {
        // Clears and loads only while no fetch was made or the list fragment dropped it on pause.
        // Later pages come from calling fetchHistory.
        if (fetchJob == null) {
            // Status 1 is set before both lists are cleared and the first page, index 0, is
            // requested.
            setStatus(1)
            bookings.clear()
            loadedBookings.clear()
            fetchHistory()
        }
    }
}
