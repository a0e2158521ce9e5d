package booking

import app.booking.notes.NotesDialogFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.heytaxi.passengerapp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartHarness

/**
 * The booking coordinator's actions to other areas' screens that stand built reach their
 * destinations in the booking's navigation, and back (or the screen's own close) leads home.
 */
@RunWith(RobolectricTestRunner::class)
class CoordinatorActionsStartTest : StartHarness() {

    private fun BookingActivity.at(destination: Int) = await { bookingNavController()?.currentDestination?.takeIf { it.id == destination } }

    @Test
    fun theNotesAndThePickupTimeOpenFromTheCoordinatorAndCloseBackHome() {
        val home = openHome()
        home.bookingCoordinator.showWaitingForDriver()
        home.at(R.id.nav_graph_booking_notes)
        // The note's screen closes itself (its view model's dismiss), found in the booking's navigation.
        home.screenOverHome(NotesDialogFragment.TAG, NotesDialogFragment::class.java)!!.viewModel.onDismiss()
        home.at(R.id.nav_graph_booking_pickup_address)

        home.bookingCoordinator.showTimeSlotPicker()
        home.at(R.id.nav_graph_booking_date)
        // The picker closed, the booking's navigation is back home.
        await { home.screenOverHome(PreBookDateTimePickerFragment.TAG, PreBookDateTimePickerFragment::class.java) }.dismiss()
        home.at(R.id.nav_graph_booking_pickup_address)

        home.bookingCoordinator.showBookingCancelled()
        home.at(R.id.nav_graph_booking_date)
    }
}
