package booking

import android.view.View
import android.widget.TextView
import com.belronex.booking.presentation.BookingActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StartHarness
import java.util.concurrent.TimeUnit

/**
 * The booking home through the first commit's observers, from the program's start: the sheet
 * collapses and names the destination as it changes (BottomSheetObserver, AddressUpdateObserver), the menu is off while a screen stands
 * over the home and on again once the home is back at its start (MenuAndAddressObserver,
 * BackStackListener).
 */
@RunWith(RobolectricTestRunner::class)
class BookingObserversStartTest : StartHarness() {

    /** The sheet's state once its settling has run its course. */
    private fun BookingActivity.sheetSettledAt(state: Int): Int = await {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        bottomSheetBehaviour.state.takeIf { it == state }
    }

    private fun BookingActivity.rideStatus(): String? = findViewById<TextView>(R.id.ride_status)?.text?.toString()

    @Test
    fun aNewDestinationCollapsesTheSheetAndTheMenuIsOffWhileTheOfferStandsOverTheHome() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openHome()
        locate(home)
        assertTrue(home.binding.menuButton.isEnabled)
        home.bottomSheetBehaviour.state = BottomSheetBehavior.STATE_EXPANDED
        home.sheetSettledAt(BottomSheetBehavior.STATE_EXPANDED)

        chooseAirport(home)
        await { texts(home).takeIf { "Saloon" in it } }
        home.sheetSettledAt(BottomSheetBehavior.STATE_COLLAPSED)
        assertEquals("10 Airport Road, London", home.binding.destinationButton.text.toString())
        assertFalse(await { home.binding.menuButton.takeIf { !it.isEnabled } }.isEnabled)
    }

    @Test
    fun theMenuIsOffThroughTheRideAndOnAgainOnceTheFinishedRideResetsTheHome() {
        val home = openOffer().also { click(it, "Book ride") }
        await { home.findViewById<TextView>(R.id.ride_title) }
        assertFalse(home.binding.menuButton.isEnabled)
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.takeIf { it.rideStatus() == "Your driver is on the way" } }
        assertFalse(home.binding.menuButton.isEnabled)

        backend.advanceBooking(id)
        backend.advanceBooking(id)
        assertEquals("COMPLETED", backend.advanceBooking(id))
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null && it.binding.menuButton.isEnabled } }
        assertEquals("Where to?", home.binding.destinationButton.text.toString())
    }
}
