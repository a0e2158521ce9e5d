package app.elnovia.mappers

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.booking.BookingStatusType
import app.elnovia.BaseElnoViaViewModel
import app.ui.model.BannerModel
import app.ui.util.trackAsync
import app.ui.util.trackEvent
import app.util.CoroutineLauncher
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import ride.analytics.CancelRideConfirmSelectedPickupEvent
import ride.analytics.CancelRideDialogViewedPickupEvent
import ride.analytics.CancelRideSelectedPickupEvent
import ride.analytics.DriverOnTheWayToDestinationViewedEvent
import ride.analytics.DriverOnTheWayToPickupViewedEvent
import ride.analytics.RideCancelledViewedPickupEvent
import bridator.TipItem

class DriverDetailsViewModel(
    application: Application,
    ioDispatcher: CoroutineDispatcher,
    dispatcher: CoroutineDispatcher,
    trackingUseCase: TrackingUseCase,
    val paymentMethodFormatter: DetailedPaymentMethodDisplayHelper,
    val tripRepository: TripRepository,
    cancelBookingUseCase: suspend () -> Unit,
    fetchInitialBooking: suspend () -> Unit,
    startPolling: suspend () -> Unit,
    val navigator: ConfigRepository,
    val requestCallAction: () -> Unit
) : BaseElnoViaViewModel(
    application,
    ioDispatcher,
    dispatcher,
    trackingUseCase,
    navigator,
    cancelBookingUseCase,
    fetchInitialBooking,
    startPolling
) {
    
    /**
     * Last status seen, so viewed events fire only when the status changes.
     */
    private var rideStatus: BookingStatusType? = null
    
    /**
     * Last trip seen; tip items are refreshed only when the trip differs.
     */
    private var lastDriverInfo: TipAmount? = null
    
    val driverName = booking.map { booking -> booking.provider?.name }
    
    val vehicleInfo = booking.map { booking ->
        val vehicleInfo: String = booking.trip?.vehicleInfo ?: ""
        val colorInfo: String = booking.trip?.vehicleColor ?: ""
        RideHeaderData(vehicleInfo, colorInfo, null, null, booking.trip?.licensePlateNumber)
    }
    
    /**
     * Tip banner appears only once a tip exists; otherwise null hides it.
     */
    val bridaTor = booking.map { booking ->
        if (booking.tipAmount.hasTip) {
            BannerModel(
                    bgColor = ContextCompat.getColor(application, R.color.cr_tracking__status_tip_background),
                    textRes = R.string.cr_tracking__driver_details__tip_submitted,
                    textColor = ContextCompat.getColor(application, R.color.cr_tracking__status_tip_text))
        } else {
            null
        }
    }
    
    val paymentOptions = MediatorLiveData<List<TipItem>>()
    
    init {
        with(paymentOptions) {
            // Both sources recompute the list, since a booking change or new tip items can each
            // change it.
            addSource(booking) {
                postValue(getAvailablePaymentMethods())
            }
            addSource(tripRepository.tipItems) {
                postValue(getAvailablePaymentMethods())
            }
        }
    }
    
    /**
     * Events
     */
    val events = tripRepository.events
    
    /**
     * Driver actions
     */
    val driverRoute = booking.map(RideActionsMapper(this))
    
    /**
     * Payment
     */
    val paymentMethodLabel: MutableLiveData<String?> = MutableLiveData()
    
    override fun onBookingChanged() {
        // Refreshing only on a trip change avoids a refetch on every booking update.
        if (lastDriverInfo != currentBooking?.trip) {
            lastDriverInfo = currentBooking?.trip
            tripRepository.refresh()
        }
        // Compared before storing the new status, so the event fires once per change.
        if (rideStatus != currentBooking?.status) {
            trackViewedEventByStatus()
        }
        rideStatus = currentBooking?.status
        
        // Captured now so the coroutine formats this booking, not a later one.
        val booking = currentBooking
        CoroutineLauncher.launch(viewModelScope, Dispatchers.Default) {
            val paymentMethod = booking?.paymentMethod
            val label = if (paymentMethod != null) {
                paymentMethodFormatter.getDisplay(paymentMethod)
            } else null
            paymentMethodLabel.postValue(label)
        }
    }
    
    override fun trackCancelDialogView() {
        navigator.trackAsync { CancelRideDialogViewedPickupEvent }
    }
    
    override fun onCancelRequested() {
        navigator.trackAsync { CancelRideSelectedPickupEvent }
    }
    
    override fun onCancelStarted() {
        navigator.trackAsync { CancelRideConfirmSelectedPickupEvent }
    }
    
    override fun onCancelFinished() {
        navigator.trackAsync { RideCancelledViewedPickupEvent }
    }
    
    fun trackViewedEventByStatus() {
        CoroutineLauncher.launch(viewModelScope, Dispatchers.Default) {
            // Reads the booking when the coroutine runs; only these two statuses emit an event.
            when (currentBooking?.status) {
                BookingStatusType.CONFIRMED_BY_PROVIDER ->
                    navigator.trackEvent { DriverOnTheWayToPickupViewedEvent }
                BookingStatusType.DRIVER_ARRIVED ->
                    navigator.trackEvent { DriverOnTheWayToDestinationViewedEvent }
                else -> {
                }
            }
        }
    }
    
    // Cash payments get no tip options
    fun getAvailablePaymentMethods(): List<TipItem> =
        currentBooking?.run {
            // Cash maps to null, and the elvis turns it into an empty list. A missing booking or
            // unloaded tip items also give an empty list.
            when (paymentMethod?.paymentMethodType) {
                DomainPaymentMethodType.CASH -> null
                else -> tripRepository.tipItems.value
            }
        } ?: emptyList()
    
    override fun onBookingLoaded() {
        // The first load counts as a status change for the viewed event.
        trackViewedEventByStatus()
    }
    
    override fun refresh() {
        // Switches to the IO dispatcher before the base refresh; it stays switched afterwards.
        this.dispatcher = this.ioDispatcher
        super.refresh()
    }
}
