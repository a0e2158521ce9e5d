/*
 * Turns the base view model's bookingLiveData into the driver-details screen state: driver name,
 * vehicle header, tip-submitted banner, mapper-built header and actions, tip options and a payment
 * method label. The onBookingChanged override refreshes tip items in tripRepository when the tip
 * amount changes, sends a viewed analytics event when the status changes, and formats the payment
 * label on a background coroutine. paymentOptions listens to both bookingLiveData and the
 * repository's tip items. The cancel hooks only send analytics events through navigator.
 */
package app.elnovia.mappers

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.booking.BookingStatusType
import app.elnovia.BaseElnoViaViewModel
import app.ui.model.BannerModel
import app.ui.model.NotificationType
import app.ui.about.AboutListItemModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.config.ConfigRepository
import app.elnovia.CancelBookingUseCase
import app.tips.model.TipAmount
import com.heytaxi.passengerapp.R
import elnovia.RideHeaderData
import payment.DetailedPaymentMethodDisplayHelper
import paymentstatus.PaymentStatusSource
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ride.analytics.CancelRideConfirmSelectedPickupEvent
import ride.analytics.CancelRideDialogViewedPickupEvent
import ride.analytics.CancelRideSelectedPickupEvent
import ride.analytics.DriverOnTheWayToDestinationViewedEvent
import ride.analytics.DriverOnTheWayToPickupViewedEvent
import ride.analytics.RideCancelledViewedPickupEvent
import app.tips.model.TipItem

class DriverDetailsViewModel(
    application: Application,
    ioDispatcher: PaymentStatusSource,
    dispatcher: PaymentStatusSource,
    trackingUseCase: CancelBookingUseCase,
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
     * Status seen at the previous onBookingChanged; it starts null, so the first known status
     * counts as a change and triggers a viewed event.
     */
    private var rideStatus: BookingStatusType? = null
    
    /**
     * Last tip seen; tip items are refreshed only when the tip differs.
     */
    private var lastDriverInfo: TipAmount? = null
    
    val driverName = bookingLiveData.map { booking -> booking.driver?.name }
    
    val vehicleInfo = bookingLiveData.map { booking ->
        val vehicleInfo: String = listOfNotNull(booking.vehicle?.make, booking.vehicle?.model).joinToString(" ")
        val colorInfo: String = booking.vehicle?.colour ?: ""
        RideHeaderData(vehicleInfo, colorInfo, null, null, booking.vehicle?.numberPlate)
    }
    
    /** The header: driver, vehicle, ETA and driver id; none once the driver has arrived. */
    val details = bookingLiveData.map(PickupInfoMapper(this))

    /**
     * Positive banner whenever the booking carries any tip amount; null otherwise, which means no
     * banner.
     */
    val bridaTor = bookingLiveData.map { booking ->
        if (booking.tipAmount != null) {
            BannerModel(
                    cellModel = AboutListItemModel(getStringFromApplication(R.string.cr_tracking__driver_details__tip_submitted)),
                    bannerType = NotificationType.Positive)
        } else {
            null
        }
    }
    
    val paymentOptions = MediatorLiveData<List<TipItem>>()
    
    init {
        with(paymentOptions) {
            // Both sources recompute from the current booking and the repository's latest tip
            // items, so an update of either one refreshes the list.
            addSource(bookingLiveData) {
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
    val driverRoute = bookingLiveData.map(RideActionsMapper(this))
    
    /**
     * Payment
     */
    val paymentMethodLabel: MutableLiveData<String?> = MutableLiveData()
    
    override fun onBookingChanged() {
        // Compared with equals, so repeated updates with the same tip skip the repository refresh.
        if (lastDriverInfo != booking?.tipAmount) {
            lastDriverInfo = booking?.tipAmount
            tripRepository.refresh()
        }
        // This must be compared before rideStatus is updated below, or the change would never be
        // seen.
        if (rideStatus != booking?.bookingStatus) {
            trackViewedEventByStatus()
        }
        rideStatus = booking?.bookingStatus
        
        // Snapshot of the booking, so the coroutine formats the method of this update even if
        // booking changes meanwhile.
        val booking = booking
        viewModelScope.launch(Dispatchers.Default) {
            val paymentMethod = booking?.paymentMethod
            // A missing payment method posts a null label, clearing any earlier one.
            val label = if (paymentMethod != null) {
                paymentMethodFormatter.getDisplay(paymentMethod)
            } else null
            paymentMethodLabel.postValue(label)
        }
    }
    
    override fun trackCancelDialogView() {
        trackAsync(navigator, CancelRideDialogViewedPickupEvent)
    }
    
    override fun onCancelRequested() {
        trackAsync(navigator, CancelRideSelectedPickupEvent)
    }
    
    override fun onCancelStarted() {
        trackAsync(navigator, CancelRideConfirmSelectedPickupEvent)
    }
    
    override fun onCancelFinished() {
        trackAsync(navigator, RideCancelledViewedPickupEvent)
    }
    
    /**
     * Only PICKING_UP and DROPPING_OFF send an event; the status is read when the coroutine runs,
     * not when it is launched.
     */
    fun trackViewedEventByStatus() {
        viewModelScope.launch(Dispatchers.Default) {
            when (booking?.bookingStatus) {
                BookingStatusType.PICKING_UP ->
                    navigator.trackEvent(DriverOnTheWayToPickupViewedEvent)
                BookingStatusType.DROPPING_OFF ->
                    navigator.trackEvent(DriverOnTheWayToDestinationViewedEvent)
                else -> {
                }
            }
        }
    }
    
    // Cash payments get no tip options
    fun getAvailablePaymentMethods(): List<TipItem> =
        booking?.run {
            // A null booking or CASH gives an empty list; otherwise the result is the repository's
            // tip items, or empty if it has none yet.
            when (paymentMethod?.paymentMethodType) {
                DomainPaymentMethodType.CASH -> null
                else -> tripRepository.tipItems.value
            }
        } ?: emptyList()
    
    /**
     * Sends the viewed event for the loaded status without the change check used in
     * onBookingChanged.
     */
    override fun onBookingLoaded() {
        trackViewedEventByStatus()
    }
    
    override fun refresh() {
        // ioDispatcher is assigned to dispatcher before the base refresh runs, so the refresh sees
        // the switched value.
        this.dispatcher = this.ioDispatcher
        super.refresh()
    }
}
