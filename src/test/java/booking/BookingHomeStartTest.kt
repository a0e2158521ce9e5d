/*
 * Each test starts the app through the harness (openHome or openOffer), drives the booking
 * screen's views and then waits with await until the expected text, state or back-end record
 * appears. The harness's backend is both read and written: requestRide's booking shows up in its
 * bookings, and assignDriver on that booking's id pushes a driver to the ride screen.
 */
package booking

import android.view.View
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity
import android.widget.TextView
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

/**
 * The booking home from the program's start: a signed-in, onboarded passenger lands on it; the
 * device's position becomes the pickup address, a chosen destination brings the fare, Book
 * requests the ride, which then follows the back end until it is cancelled; the side menu opens the
 * screens it lists.
 */
@RunWith(RobolectricTestRunner::class)
class BookingHomeStartTest : StartHarness() {

    @Test
    fun theDevicePositionBecomesThePickupAddress() {
        val home = openHome()
        // The pickup address fills in only after locate, so it is empty before this call.
        locate(home)
        assertEquals("1 Test Street, London", await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } })
        // The map's camera must be centred on the located latitude, 51.5, within 1e-6.
        assertEquals(51.5, home.googleMap!!.cameraPosition.target.latitude, 1e-6)
    }

    /**
     * Builds on openOffer, so the fare is already shown when "Book ride" is clicked.
     */
    private fun requestRide(): BookingActivity = openOffer().also { click(it, "Book ride") }

    @Test
    fun aChosenDestinationBringsTheFareAndBookRequestsTheRide() {
        val home = requestRide()
        // The request reaches the backend after the click, so its first booking is awaited.
        val booking = await { backend.bookings().values.firstOrNull() }
        assertEquals("NEW", booking["status"])
        assertEquals("Booking requested: looking for a driver", await { home.binding.banner.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("Looking for a driver", await { home.findViewById<TextView>(R.id.ride_status)?.text?.toString() })
    }

    @Test
    fun theRideShowsItsDriverAndCancellingBringsTheHomeBack() {
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        // The vehicle line joins make, model, colour and plate with " · ".
        assertEquals("Toyota Prius · Silver · AB12 CDE", await(300) { home.findViewById<TextView>(R.id.vehicle_info)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("Alex Driver", home.findViewById<TextView>(R.id.driver_name).text.toString())

        cancelOnTheDriversScreen(home, id)
        // The home counts as reset only when "Where to?" is back and the ride_status view is gone.
        await { home.binding.destinationButton.text.toString().takeIf { it == "Where to?" && home.findViewById<View>(R.id.ride_status) == null } }
    }

    @Test
    fun theMenuOpensPromoCodesAndBackClosesIt() {
        val home = openHome()
        home.binding.menuButton.performClick()
        // The menu must be open before its "Promo codes" entry is clicked.
        await { home.menuViewModel.menuOpen.value?.takeIf { it } }
        click(home, "Promo codes")
        assertEquals(ManageCouponsFlowActivity::class.java.name, await { shadowOf(home).nextStartedActivity }.component?.className)

        home.binding.menuButton.performClick()
        await { home.menuViewModel.menuOpen.value?.takeIf { it } }
        // With the menu open, back must close it rather than leave the screen.
        home.onBackPressedDispatcher.onBackPressed()
        await { home.menuViewModel.menuOpen.value?.takeIf { !it } }
    }
}
