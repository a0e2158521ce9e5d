/*
 * Implements BookingNavigator by turning each booking-flow request into either a call on an
 * injected handler or provider, or a small runnable posted to the current activity's UI thread.
 * Most screen methods pass this coordinator and an integer selector to one of several runnable
 * classes, which reach navigation through findBookingNavController. Shared flow state (price,
 * driver, pickup state, loading flag, vehicles, stored booking and event source) is cleared in
 * fixed sequences before returning to pickup, after an offer is dismissed, and once a booking is
 * confirmed. Routing after a confirmation or a pre-booking update reads the stored booking and
 * branches on its status, its waiting type or whether it is active.
 */
package app.booking.navigation

import address.AddressFieldHandler
import analytics.AnalyticsTracker
import androidx.navigation.NavController
import app.result.Outcome
import app.result.Result
import app.ui.util.findNavController
import com.heytaxi.passengerapp.booking.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import common.BookingDefaults
import common.SnackbarUtil
import driver.DriverProvider
import events.BookingEventSource
import geo.Location
import lifecycle.ActivityProvider
import navigator.BookingConverter
import navigator.BookingNavigator
import navigator.DeliveryNavigator
import navigator.ModelType
import navigator.PlacesSearch
import navigator.ScreenNavigator
import params.FareInfo
import navigation.NavigationParams
import params.Resource
import payment.PaymentProvider
import pickup.PickupState
import launcher.DateTimePickerDialogs
import platform.PermissionSettings
import pricing.PriceProvider
import provider.UnusedProvider
import request.BookingRequest
import app.booking.BookingStatusType
import app.booking.WaitingType
import selection.DropoffSelectionHandler
import selection.FieldSelectionHandler
import state.StateHolder
import app.booking.isActive as isBookingActive
import store.BookingStateProvider
import tracking.RideTrackingHandler
import vehicle.VehicleProvider

class PlaceBookingCoordinator(
    @JvmField val activityProvider: ActivityProvider,
    val bookingRouter: ModelType,
    val rideRouter: ModelType,
    val placesSearch: PlacesSearch,
    unusedProvider: UnusedProvider,
    val fieldSelectionHandler: FieldSelectionHandler,
    val dropoffSelectionHandler: DropoffSelectionHandler,
    val bookingStateProvider: BookingStateProvider,
    val priceProvider: PriceProvider,
    val driverProvider: DriverProvider,
    val pickupStateFlow: StateHolder<Resource<PickupState>>,
    val vehicleProvider: VehicleProvider,
    val loadingFlag: StateHolder<Boolean>,
    val dateTimePickerDialogs: DateTimePickerDialogs,
    val deliveryNavigator: DeliveryNavigator,
    val elnoViaHandler: RideTrackingHandler,
    val paymentProvider: PaymentProvider,
    val addressFieldHandler: AddressFieldHandler,
    val analyticsTracker: AnalyticsTracker,
    val screenNavigator: ScreenNavigator,
    val permissionSettings: PermissionSettings,
    val bookingConverter: BookingConverter,
    val bookingEventSource: BookingEventSource<FareInfo>,
) : BookingNavigator {

    override suspend fun onStart() {
    }

    override fun selectPickupField(params: NavigationParams.CreateFavouriteParams) {
        fieldSelectionHandler.handle(params)
    }

    override fun selectDropoffField(params: NavigationParams.DropoffParams) {
        dropoffSelectionHandler.handle(params)
    }

    override fun openPermissionSettings() {
        // If currentActivity() returns null, nothing happens and there is no fallback. The same
        // null-safe pattern guards every UI post below, so a request made while no activity is
        // current is dropped.
        activityProvider.currentActivity()?.let { act ->
            permissionSettings.openAppSettings(act)
        }
    }

    override suspend fun onFavSelectedFromPickup() {
        // Only a successful booking read is acted on. A failed read leaves both the prompt and the
        // field focus untouched.
        when (val result = bookingStateProvider.getBooking()) {
            is Result.ResultSuccess -> {
                result.data.let { booking ->
                    // Only when both addresses are set is the block run; otherwise the focused field is cleared
                    SnackbarUtil.ifBothNotNull(booking.pickup, booking.dropoff) { pickup, dropoff ->
                        showRetryPrompt()
                    } ?: run {
                        addressFieldHandler.setFocusedField(null)
                    }
                }
            }
            else -> Unit
        }
    }

    override fun showPickupHint() {
        // runOnUiThread runs the runnable at once when called on the main thread and queues it
        // otherwise. The integer selects an action inside NotesNavigateRunnable, and other methods
        // use the same class with 0, 1, 2 and 4, so each selector maps to one screen.
        activityProvider.currentActivity()?.runOnUiThread(NotesNavigateRunnable(this, 3))
    }

    override suspend fun resetAddressField(type: AddressFieldType) {
        addressFieldHandler.setFocusedField(null)
    }

    override suspend fun setAddressFieldEnabled(type: AddressFieldType, isEnabled: Boolean) {
        // Arguments go in the order isEnabled, type, then the coordinator. Both values are
        // captured when the runnable is posted, not when it runs.
        activityProvider.currentActivity()?.runOnUiThread(AddressFieldNavigateRunnable(isEnabled, type, this))
    }


    override fun showRouteError() {
        activityProvider.currentActivity()?.runOnUiThread(NotesNavigateRunnable(this, 4))
    }


    override fun showDriverArriving() {
        activityProvider.currentActivity()?.runOnUiThread(NavigateRunnable(this, 0))
    }

    override suspend fun dismissDialog() {
        activityProvider.currentActivity()?.runOnUiThread(EditDateNavigateRunnable(this, 0))
    }

    override fun showBookingError() {
        activityProvider.currentActivity()?.runOnUiThread(NavigateRunnable(this, 1))
    }

    override suspend fun showRetryPrompt() {
        activityProvider.currentActivity()?.runOnUiThread(NavigationTask(this, 2))
    }

    override fun showError() {
        activityProvider.currentActivity()?.runOnUiThread(BackNavigationTask(this, 0))
    }

    override fun showPromoError() {
        activityProvider.currentActivity()?.runOnUiThread(EditDateNavigateRunnable(this, 2))
    }

    /**
     * Resets price, driver, pickup, loading and vehicle state, drops address focus and clears the
     * stored booking before the back navigation is posted. The runnable therefore runs after the
     * state is empty. Unlike goBackToPickup, this path leaves the booking event source alone.
     */
    override suspend fun onOfferScreenDismissed() {
        priceProvider.clear()
        driverProvider.clear()
        pickupStateFlow.reset()
        loadingFlag.reset()
        vehicleProvider.clear()
        addressFieldHandler.setFocusedField(null)
        bookingStateProvider.clear()
        activityProvider.currentActivity()?.runOnUiThread(BackNavigationTask(this, 2))
    }

    override suspend fun dismissBookingFlow() {
        showUpcomingBooking()
    }

    override suspend fun onBookingConfirmed() {
        // Clear the booking flow state before routing on the confirmed booking
        bookingEventSource.clear()
        priceProvider.clear()
        driverProvider.clear()
        pickupStateFlow.reset()
        loadingFlag.reset()
        vehicleProvider.clear()

        // If the booking cannot be read, the method returns after the resets and posts nothing.
        // The stored booking is not cleared here, which keeps it available for this read.
        val booking =
            (bookingStateProvider.getBooking() as? Result.ResultSuccess)?.data ?: return

        // Status takes priority over waitingType. For example, an UPCOMING_BOOKING that is waiting
        // on PAYMENT still goes to the upcoming-booking screen.
        if (booking.status == BookingStatusType.UPCOMING_BOOKING) {
            showUpcomingBooking()
        } else when (booking.waitingType) {
            // PAYMENT and DRIVER each post their own screen. Any other waiting type falls through
            // to goToElnoVia, which reads the booking a second time.
            WaitingType.PAYMENT ->
                activityProvider.currentActivity()?.runOnUiThread(PaymentNavigateRunnable(this, 1))

            WaitingType.DRIVER ->
                activityProvider.currentActivity()?.runOnUiThread(DepartmentsNavigateRunnable(this, 3))

            else -> goToElnoVia()
        }
    }

    override suspend fun returnToPickup() {
        goBackToPickup()
    }

    override fun showPaymentPrompt() {
        // The router call runs on the caller's thread without waiting for the posted runnable. Off
        // the main thread, the route change can therefore happen before the UI runnable executes.
        activityProvider.currentActivity()?.runOnUiThread(NavigateRunnable(this, 3))
        rideRouter.navigate(BookingDefaults.DEFAULT_ROUTE)
    }

    override fun showPaymentError() {
        activityProvider.currentActivity()?.runOnUiThread(PaymentNavigateRunnable(this, 2))
    }

    override fun showPaymentSheet() {
        activityProvider.currentActivity()?.runOnUiThread(NavigationTask(this, 0))
    }

    override fun hideKeyboard() {
        activityProvider.currentActivity()?.runOnUiThread(OfferNavigateRunnable(this, 0))
    }

    override suspend fun showMap() {
        activityProvider.currentActivity()?.runOnUiThread(DepartmentsNavigateRunnable(this, 1))
    }


    override fun hideMap() {
        activityProvider.currentActivity()?.runOnUiThread(EditFlightNavigateRunnable(this, 0))
    }

    override fun showDriverDetails() {
        activityProvider.currentActivity()?.runOnUiThread(EditFlightNavigateRunnable(this, 1))
    }

    override fun showWaitingForDriver() {
        activityProvider.currentActivity()?.runOnUiThread(NotesNavigateRunnable(this, 0))
    }

    override fun showFareEstimate() {
        activityProvider.currentActivity()?.runOnUiThread(NotesNavigateRunnable(this, 2))
    }

    override fun showBookingWarning() {
        activityProvider.currentActivity()?.runOnUiThread(BackNavigationTask(this, 1))
    }

    override fun showErrorMessage(message: String) {
        // The message text is captured in the runnable when it is posted, so later changes by the
        // caller do not affect what is shown.
        activityProvider.currentActivity()?.runOnUiThread(OffersNavigateRunnable(message, this))
    }

    override fun showCancelDialog() {
        activityProvider.currentActivity()?.runOnUiThread(EditDateNavigateRunnable(this, 3))
    }

    override fun showCancelPrompt() {
        activityProvider.currentActivity()?.runOnUiThread(DepartmentsNavigateRunnable(this, 0))
    }

    override fun showRouteDetails() {
        activityProvider.currentActivity()?.runOnUiThread(DepartmentsNavigateRunnable(this, 2))
    }

    override fun showDriverMessage(msg: String) {
        activityProvider.currentActivity()?.runOnUiThread(BookingRatingNavigateRunnable(msg, this))
    }

    override fun showFavouritesList() {
        activityProvider.currentActivity()?.runOnUiThread(PaymentNavigateRunnable(this, 3))
    }

    override suspend fun onActionReceived(params: NavigationParams) {
        // Tracking happens for every action, including ones that are then ignored. Only ElnoVia
        // and DriverMessage lead anywhere; every other NavigationParams type ends here.
        analyticsTracker.track()

        when (params) {
            is NavigationParams.ElnoVia -> goToElnoVia()
            is NavigationParams.DriverMessage -> {
                showDriverMessage(params.message)
            }
            else -> Unit
        }
    }

    override suspend fun goToDelivery() {
        // Payment is refreshed before the delivery navigator is asked to navigate.
        paymentProvider.refresh()
        deliveryNavigator.navigate()
    }

    override fun showDisclaimer() {
        activityProvider.currentActivity()?.runOnUiThread(DepartmentsNavigateRunnable(this, 4))
    }

    override fun showBookingCancelled() {
        activityProvider.currentActivity()?.runOnUiThread(EditFlightNavigateRunnable(this, 2))
    }

    override fun showNoDriversFound() {
        activityProvider.currentActivity()?.runOnUiThread(NavigationTask(this, 3))
    }

    override fun showRetryButton() {
        activityProvider.currentActivity()?.runOnUiThread(BackNavigationTask(this, 3))
    }

    override fun showDefaultScreen() {
        activityProvider.currentActivity()?.runOnUiThread(NavigateRunnable(this, 4))
    }

    override suspend fun showDriverRating() {
        activityProvider.currentActivity()?.runOnUiThread(PaymentNavigateRunnable(this, 4))
    }

    override fun showConfirmationDialog(title: String, message: String) {
        // ActionTask receives the title, the message, the coordinator and selector 0, all fixed at
        // post time.
        activityProvider.currentActivity()?.runOnUiThread(ActionTask(title, message, this, 0))
    }

    override fun showAddressError(error: String) {
        activityProvider.currentActivity()?.runOnUiThread(FleetVehicleNavigateRunnable(error, this))
    }

    override fun onFavouriteSelected(favourite: DomainFavourite) {
        activityProvider.currentActivity()?.runOnUiThread(FavouriteNavigateRunnable(favourite, this))
    }

    override fun showTitle(title: String) {
        activityProvider.currentActivity()?.runOnUiThread(SearchAddressNavigateRunnable(title, this))
    }

    override suspend fun waitForLocation() {
        // Returns only once permissionState.await() returns, so a caller can order location work
        // after the permission outcome.
        permissionSettings.permissionState.await()
    }

    override fun showTimeSlotPicker() {
        activityProvider.currentActivity()?.runOnUiThread(EditDateNavigateRunnable(this, 1))
    }

    override suspend fun finishActivity() {
        // finish() is called directly on the calling thread rather than posted like the other
        // activity actions. With no current activity, nothing happens.
        activityProvider.currentActivity()?.finish()
    }

    /**
     * A failed booking read falls back to the upcoming-booking screen instead of doing nothing,
     * unlike goToElnoVia.
     */
    override suspend fun onPreBookingUpdateSucceeded() {
        val result = bookingStateProvider.getBooking()

        when (result) {
            is Result.ResultSuccess -> {
                val booking = result.data

                // Any status other than UPCOMING_BOOKING goes to goToElnoVia. That method reads
                // the booking again and posts nothing if the second read fails.
                when (booking.status) {
                    BookingStatusType.UPCOMING_BOOKING ->
                        showUpcomingBooking()

                    else -> goToElnoVia()
                }
            }

            else -> showUpcomingBooking()
        }
    }

    override fun showLoading() {
        activityProvider.currentActivity()?.runOnUiThread(OfferNavigateRunnable(this, 3))
    }


    override suspend fun fetchRoute(
        origin: Location,
        destination: Location
    ): Result<Location> {
        // The picker helper's Result is returned unchanged, whether success or failure.
        return dateTimePickerDialogs.showDatePicker(
            origin,
            destination
        )
    }

    override suspend fun fetchFare(
        destination: Location
    ): Result<Location> {
        // The single destination is forwarded, and the helper's Result comes back unchanged.
        return dateTimePickerDialogs.showTimePicker(
            destination
        )
    }

    override suspend fun resetToPickup() {
        goBackToPickup()
    }

    override suspend fun saveBookingDraft() {
        elnoViaHandler.navigate()
    }

    override suspend fun onOfferDismissedAsync() {
        // This UI runnable is posted before the state reset. onOfferScreenDismissed then posts its
        // own back navigation, so off the main thread two runnables are queued in this order.
        activityProvider.currentActivity()?.runOnUiThread(NavigationTask(this, 1))
        onOfferScreenDismissed()
    }

    override suspend fun refreshBooking() {
        activityProvider.currentActivity()?.runOnUiThread(OfferNavigateRunnable(this, 1))
    }

    override fun showBookingSummary() {
        activityProvider.currentActivity()?.runOnUiThread(OfferNavigateRunnable(this, 2))
    }

    override fun showProgress() {
        activityProvider.currentActivity()?.runOnUiThread(PaymentNavigateRunnable(this, 0))
    }

    override fun searchAddress(text: String) {
        placesSearch.search(text)
    }

    override fun mapBookingRequest(request: BookingRequest): Outcome {
        // The converter's Outcome is returned as is; no extra mapping happens here.
        return bookingConverter.convert(request)
    }

    suspend fun goToElnoVia() {
        // Which screen is posted depends on whether the stored booking is active per
        // isBookingActive: EditFlightNavigateRunnable 3 for active bookings,
        // EditDateNavigateRunnable 4 otherwise. A failed read posts nothing.
        when (val result = bookingStateProvider.getBooking()) {
            is Result.ResultSuccess -> {
                if (isBookingActive(result.data)) {
                    activityProvider.currentActivity()
                        ?.runOnUiThread(EditFlightNavigateRunnable(this, 3))
                } else activityProvider.currentActivity()?.runOnUiThread(
                    EditDateNavigateRunnable(
                        this,
                        4
                    )
                )
            }
            else -> Unit
        }
    }

    // Clears the booking flow state and navigates back to the pickup step
    suspend fun goBackToPickup() {
        // This is the fullest reset. Unlike onBookingConfirmed it also clears the stored booking,
        // and unlike onOfferScreenDismissed it clears the event source, but it leaves address
        // focus as it is.
        bookingEventSource.clear()
        bookingStateProvider.clear()
        priceProvider.clear()
        driverProvider.clear()
        pickupStateFlow.reset()
        loadingFlag.reset()
        vehicleProvider.clear()

        activityProvider.currentActivity()?.runOnUiThread(NotesNavigateRunnable(this, 1))
    }

    fun showUpcomingBooking() {
        // Shared by dismissBookingFlow, onBookingConfirmed and onPreBookingUpdateSucceeded, so all
        // three reach the same upcoming-booking screen through selector 2.
        activityProvider.currentActivity()?.runOnUiThread(NavigateRunnable(this, 2))
    }

    /**
     * A property and a function share this name. The property yields the platform NavController;
     * the function below wraps it in app.booking.navigation.NavController. The lookup is repeated
     * on every read against whichever activity is current, so it is never cached.
     */
    val findBookingNavController: NavController
        get() = findNavController(
            activityProvider.currentActivity(),
            R.id.activity_booking_nav_host
        )

    /** The booking home's navigation as the runnables call it (they reach it through this method). */
    fun findBookingNavController(): app.booking.navigation.NavController =
        app.booking.navigation.NavController(activityProvider.currentActivity().findNavController(R.id.activity_booking_nav_host))

    /**
     * Null date or maxDate values are forwarded as is. The picker's Result, which may hold a null
     * date, is returned unchanged.
     */
    override suspend fun goToDatePicker(date: org.threeten.bp.ZonedDateTime?, maxDate: org.threeten.bp.ZonedDateTime?): Result<org.threeten.bp.ZonedDateTime?> =
        dateTimePickerDialogs.showDatePicker(date, maxDate)

    /**
     * Null time is forwarded as is, and the picker's Result is returned unchanged.
     */
    override suspend fun goToTimePicker(time: org.threeten.bp.ZonedDateTime?): Result<org.threeten.bp.ZonedDateTime?> =
        dateTimePickerDialogs.showTimePicker(time)
}
