/*
 * Loads one booking from the repository and spreads it over separate LiveData streams for the
 * toolbar, header, route items, price and payment summary. initialize posts the toolbar title at
 * once and sets status 1. It then fetches the booking on the IO dispatcher. On success it posts
 * the header, items and price, waits for UpdateHistoryDetailsCoroutine to post the summary, then
 * sets status 0. On failure it sets status 2. refresh runs BookingHistoryDetailsViewedEvent
 * through the use case runner, and the back button leads to the onDismiss callback.
 */
package history.details.viewmodel

import amount.DomainAmount
import amount.DomainAmountType.CURRENCY
import amount.DomainAmountType.PERCENTAGE
import amount.DomainAmountType.UNKNOWN
import analytics.events.BookingHistoryDetailsViewedEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.booking.BookingStatusType
import app.booking.describeVehicle
import app.result.Result
import app.data.DataSource
import app.formatting.AmountFormatter
import app.formatting.HistoryRepository
import app.formatting.Mapper
import app.formatting.PercentFormatter
import app.ui.about.AboutButtonModel
import app.ui.model.ToolbarModel
import app.ui.model.AboutToolbarModel
import app.ui.util.StatusViewModel
import app.ui.util.getCardIconRes
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.usecase.BaseCoroutineUseCaseRunner
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import history.details.model.HeaderModel
import history.details.model.ItemModel
import history.details.model.SummaryModel
import history.price.PriceModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import payment.DetailedPaymentMethodDisplayHelper

class HistoryDetailsViewModel(
        application: Application,
        private val dataSource: DataSource,
        private val amountFormatter: AmountFormatter,
        private val useCaseRunner: BaseCoroutineUseCaseRunner,
        private val repository: HistoryRepository,
        private val percentFormatter: PercentFormatter,
        private val taxedAmountDisplayHelper: Mapper,
        private val goneTaxAmountDisplayHelper: Mapper,
        private val paymentMethodFormatter: DetailedPaymentMethodDisplayHelper,
        private val onComplete: () -> Unit,
        private val onDismiss: () -> Unit
) : StatusViewModel(application) {

    /**
     * Carries the booking id title and the back button, posted by showBookingId before the booking
     * loads.
     */
    internal val uiState = MutableLiveData<AboutToolbarModel>()

    internal val priceLiveData = MutableLiveData<PriceModel>()
    internal val headerLiveData = MutableLiveData<HeaderModel>()
    internal val itemsLiveData = MutableLiveData<List<ItemModel>>()
    internal val toolbarLiveData = MutableLiveData<ToolbarModel>()
    internal val summaryLiveData = MutableLiveData<SummaryModel>()

    override fun requestDismiss() {
        onDismiss.invoke()
    }

    /**
     * Internal so UpdateHistoryDetailsCoroutine can call it. It suspends because the payment
     * display lookup suspends. A missing payment method gives the UNKNOWN card icon and null text
     * and details. A missing pricing or totalPrice gives the not-available string instead of a
     * formatted fare.
     */
    internal suspend fun buildSummary(booking: BookingModel): SummaryModel {
        val paymentMethodIcon = (booking.paymentMethod?.paymentMethodType ?: DomainPaymentMethodType.UNKNOWN)
                .getCardIconRes()
        val paymentDisplayText = getPaymentMethodDisplay(booking.paymentMethod)
        val areaFareDisplayText = booking.pricing?.totalPrice
                ?.let { amountFormatter.format(it.toDouble()) }
                ?: getStringFromApplication(R.string.historyDetails_screen_text_notAvailable)
        return SummaryModel(
                fare = areaFareDisplayText,
                paymentMethodIcon = paymentMethodIcon,
                paymentMethod = paymentDisplayText,
                paymentMethodDetails = booking.paymentMethod?.id
        )
    }

    /**
     * Only PERCENTAGE amounts produce text; CURRENCY and UNKNOWN both give an empty string.
     */
    private fun formatPercentage(amount: DomainAmount): String = when (amount.type) {
        // The value is converted to Int before formatting. A null value reaches the formatter as
        // null, and orEmpty turns a null result into empty text inside the format string.
        PERCENTAGE -> getFormattedString(R.string.booking_history_title_percentage_format, percentFormatter.format(amount.value?.toInt()).orEmpty())
        CURRENCY -> ""
        UNKNOWN -> ""
    }

    /**
     * Returns null when the booking has no payment method, which leaves SummaryModel.paymentMethod
     * null.
     */
    private suspend fun getPaymentMethodDisplay(paymentMethod: DomainPaymentMethod?): String? =
            paymentMethod
                    ?.let {
                        paymentMethodFormatter.getDisplay(it)
                    }

    private fun showBookingId(bookingId: String?) {
        // The title is null only for a null id. The back arrow calls requestDismiss, which
        // forwards to onDismiss.
        uiState.postValue(AboutToolbarModel(
                title = bookingId?.let { getFormattedString(R.string.booking_id_title, it) },
                leftButton = AboutButtonModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = ::requestDismiss
                )
        ))
    }

    /**
     * Loads the booking with [bookingId] and publishes its header, route, price and summary. View
     * state 0 marks loaded content, 1 loading, 2 a failed request.
     */
    fun initialize(bookingId: String) {
        // Posted before the fetch so the title shows while status 1 (loading) is displayed.
        showBookingId(bookingId)
        setStatus(1)
        // Work runs off the main thread, which is why every update here uses postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.getBooking(bookingId)) {
                is Result.ResultSuccess -> {
                    val booking = result.data
                    // A missing pickupTime yields empty date and time strings, and a missing
                    // status falls back to UNKNOWN.
                    headerLiveData.postValue(HeaderModel(
                            date = booking.pickupTime?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) ?: "",
                            time = booking.pickupTime?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) ?: "",
                            status = booking.bookingStatus ?: BookingStatusType.UNKNOWN
                    ))
                    // The order is pickup, each waypoint as a via entry, destination, driver, then
                    // vehicle. Entries without text are dropped. For example, an origin, waypoints
                    // [A, null description] and a destination, with no driver or vehicle, give
                    // pickup, via A, destination.
                    itemsLiveData.postValue(listOfNotNull(
                            booking.origin?.description?.let { ItemModel(getStringFromApplication(R.string.generic_header_pickup), it) },
                            *booking.waypoints.orEmpty().mapNotNull { it.description }
                                    .map { ItemModel(getStringFromApplication(R.string.via_cell_title), it) }.toTypedArray(),
                            booking.destination?.description?.let { ItemModel(getStringFromApplication(R.string.generic_header_destination), it) },
                            booking.driver?.name?.let { ItemModel(getStringFromApplication(R.string.historyDetails_screen_text_driver), it) },
                            booking.vehicle?.let { ItemModel(getStringFromApplication(R.string.historyDetails_screen_text_vehicle), describeVehicle(it, getApplication())) }
                    ))
                    // With no price the stream is never posted, so observers keep whatever they
                    // held before.
                    booking.pricing?.price?.let { priceLiveData.postValue(PriceModel(amountFormatter.format(it))) }
                    // Awaited in this same coroutine, so the summary is queued before status 0 is
                    // set.
                    UpdateHistoryDetailsCoroutine(this@HistoryDetailsViewModel, booking).run()
                    setStatus(0)
                }
                is Result.ResultError -> setStatus(2)
            }
        }
    }

    /**
     * Does not reload the booking.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            useCaseRunner.run(BookingHistoryDetailsViewedEvent)
        }
    }
}
