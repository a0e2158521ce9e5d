/*
 * Turns booking, delivery and payment callbacks into moves on the booking nav host of the activity
 * that activityHolder holds. Each move is posted to that activity's UI thread with runOnUiThread,
 * and it is skipped when the activity is null. Some callbacks first refresh or fetch through
 * bookingRepository and pick a destination from the result. Others use isTopFragment to choose
 * between two destinations. The route and pickup calls hand their work to tripRepository and
 * return its Result unchanged.
 */
package app.booking.nav

import androidx.navigation.NavController
import app.booking.BookingModel
import app.booking.BookingStatusType
import app.result.Result
import app.ui.util.findNavController
import com.heytaxi.passengerapp.booking.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import geo.LatLng
import host.ActivityHolder
import launcher.DateTimePickerDialogs
import coordinator.DeliveryCoordinator
import coordinator.ModelType
import navigation.NavigationParams
import payment.PaymentHandler
import repository.BookingRepository
import tracking.TrackingEvents

internal class PlaceDeliveryCoordinator(
    private val activityHolder: ActivityHolder,
    private val bookingRepository: BookingRepository,
    private val tracker: ModelType,
    private val paymentHandler: PaymentHandler,
    private val tripRepository: DateTimePickerDialogs
) : DeliveryCoordinator {

    /**
     * Looked up again on every access, so it always uses the nav host of the activity that
     * activityHolder holds at that moment.
     */
    private val navController: NavController get() = activityHolder.activity.findNavController(
        R.id.activity_booking_nav_host)

    // Whether the last child fragment of the first fragment has the given class name.
    private fun isTopFragment(fragmentClassName: String): Boolean {
        // With no activity there is no fragment to inspect, so the answer is false.
        val fragmentManager = activityHolder.activity?.supportFragmentManager ?: return false
        val fragments = fragmentManager.fragments
        if (fragments.isNotEmpty()) {
            // Only the first top-level fragment is checked, and inside it only the last entry of
            // its child manager's list.
            val fragment = fragmentManager.fragments[0]
            if (fragment != null) {
                val childFragmentManager = fragment.childFragmentManager
                val childFragments = childFragmentManager.fragments
                // An empty child list gives null, which never equals a class name, so the result
                // is false.
                return childFragments.lastOrNull()?.javaClass?.name == fragmentClassName
            }
        }
        return false
    }

    /**
     * The refresh finishes before the UI work is posted. The pop goes back to the booking
     * destination and keeps it, because inclusive is false. Nothing happens when BookingFragment
     * is already the top child.
     */
    override suspend fun onDeliveryOrderDismissed() {
        bookingRepository.refresh()
        activityHolder.activity?.runOnUiThread {
            if (!isTopFragment(BookingFragment::class.java.name)) {
                navController.popBackStack(R.id.booking, false)
            }
        }
    }

    override suspend fun onDeliveryConfirmed() {
        // Results that are not a success lead to no navigation at all.
        val result = bookingRepository.fetchBooking()
        if (result is Result.ResultSuccess) {
            val booking = result.data as BookingModel
            // For example, an UPCOMING_BOOKING status opens the upcoming screen. Another status
            // with a location goes up one level. Another status with a null location runs
            // action_place_booking.
            if (booking.status == BookingStatusType.UPCOMING_BOOKING) {
                activityHolder.activity?.runOnUiThread {
                    navController.navigate(R.id.action_booking_to_upcomingBookingScreen)
                }
            } else {
                booking.location?.let {
                    activityHolder.activity?.runOnUiThread {
                        navController.navigateUp()
                    }
                } ?: activityHolder.activity?.runOnUiThread {
                    navController.navigate(R.id.action_place_booking)
                }
            }
        }
    }

    override suspend fun onPaymentRequired(params: NavigationParams) {
        activityHolder.activity?.runOnUiThread {
            navController.run {
                // When DeliveryStatusFragment is on top, this goes back instead of opening cart
                // payment.
                if (!isTopFragment(DeliveryStatusFragment::class.java.name)) {
                    navigate(BookingDirections.actionToCartPayment())
                } else {
                    navigateUp()
                }
            }
        }
    }

    override fun onPaymentResult(params: NavigationParams.CreateFavouriteParams?) {
        // Runs on the calling thread, with no switch to the UI thread.
        paymentHandler.onPaymentResult(params)
    }

    override fun onNavigateBack() {
        activityHolder.activity?.runOnUiThread {
            // This does nothing unless the current destination is rideReview.
            if (navController.currentDestination?.id == R.id.rideReview) {
                navController.navigate(R.id.booking)
            }
        }
    }

    override fun onDeliveryUpdated() {
        activityHolder.activity?.runOnUiThread {
            navController.navigate(R.id.action_to_ringring_order)
        }
    }

    override suspend fun fetchPickupEstimate(location: LatLng): Result<LatLng> = tripRepository.showTimePicker(location)

    override suspend fun fetchRoute(origin: LatLng, destination: LatLng): Result<LatLng> = tripRepository.showDatePicker(origin, destination)

    /**
     * Refreshes first, then opens booking_injected_favourites.
     */
    override suspend fun onPaymentAuthorizationDismissed() {
        bookingRepository.refresh()
        activityHolder.activity?.runOnUiThread { navController.navigate(R.id.booking_injected_favourites) }
    }

    override fun onRefresh() {
        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
    }

    override fun onRideDetailsRequested() {
        activityHolder.activity?.runOnUiThread {
            navController.navigateUp()
            // The check runs after navigateUp. BookingFragment on top leads to ringring_booking,
            // and anything else leads to the upcoming booking screen.
            navController.navigate(if (isTopFragment(BookingFragment::class.java.name)) R.id.ringring_booking else R.id.action_booking_to_upcomingBookingScreen)
        }
    }

    override fun onFavouriteSelected(favourite: DomainFavourite) {
        activityHolder.activity?.runOnUiThread {
            navController.navigateUp()
            // The chosen favourite goes to the edit screen as a navigation argument.
            navController.navigate(BookingFragmentDirections.actionToEditFavourite(favourite))
        }
    }

    override fun onCancelClicked() {

        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
        // Tracking runs at once on the calling thread, so it can happen before the posted
        // navigateUp does.
        tracker.track(TrackingEvents.cancelClicked, null)
    }

    /**
     * Like onSupportRequested, onDismissAlert, onBackPressed and onBookingDismissed, this only
     * posts navigateUp and never checks the current destination.
     */
    override fun onCloseScreen() {

        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
    }

    override fun showMessage(title: String, message: String) {
        activityHolder.activity?.runOnUiThread {
            // The activity is read again inside the posted block and passed as the alert's own
            // context.
            activityHolder.activity?.showAlert(activityHolder.activity!!, title, message)
        }
    }

    override fun onSupportRequested() {
        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
    }

    override fun onDismissAlert() {
        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
    }

    override fun onBackPressed() {
        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
    }

    /**
     * Unlike onDeliveryOrderDismissed, no booking refresh happens here, only a step up.
     */
    override fun onBookingDismissed() {
        activityHolder.activity?.runOnUiThread { navController.navigateUp() }
    }
}
