package booking

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * The requested ride from the program's start: each state the back end's dispatch moves it to opens
 * its screen over the home (waiting for confirmation or assigning a driver, then the driver's
 * screen), and a finished or cancelled ride brings the home back to its start.
 */
@RunWith(RobolectricTestRunner::class)
class RideStatesStartTest : StartHarness() {

    private fun requestRide(): BookingActivity = openOffer().also { click(it, "Book ride") }

    private fun BookingActivity.screen(): String? = findViewById<TextView>(R.id.ride_title)?.text?.toString()
    private fun BookingActivity.status(): String? = findViewById<TextView>(R.id.ride_status)?.text?.toString()
    /** The titles of the markers on the home's map. */
    private fun BookingActivity.markers(): List<String?> = googleMap!!.markers.map { it.title }

    @Test
    fun eachRideStateShowsItsScreenAndAFinishedRideResetsTheHome() {
        val home = requestRide()
        // No driver near the pickup: the operator has to confirm the booking.
        assertEquals("Waiting for confirmation", await { home.screen() })
        assertEquals(View.VISIBLE, home.binding.banner.visibility)
        val id = await { backend.bookings().keys.firstOrNull() }
        val (pickup, destination) = await { home.markers().takeIf { it.size == 2 } }

        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.takeIf { it.screen() == "Your ride" && it.status() == "Your driver is on the way" } }
        assertEquals(View.GONE, home.binding.banner.visibility)
        assertEquals("Alex Driver", home.findViewById<TextView>(R.id.driver_name).text.toString())
        // The home's map follows the ride: the pickup alone while the driver comes to it.
        await(300) { home.takeIf { it.markers() == listOf(pickup) } }

        assertEquals("ARRIVED", backend.advanceBooking(id))
        await(300) { home.takeIf { it.status() == "Your driver has arrived" } }
        assertEquals("DROPPINGOFF", backend.advanceBooking(id))
        await(300) { home.takeIf { it.status() == "On the way to your destination" } }
        await(300) { home.takeIf { it.markers() == listOf(destination) } }
        assertEquals("COMPLETED", backend.advanceBooking(id))
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null && it.binding.destinationButton.text.toString() == "Where to?" } }
        assertEquals(View.GONE, home.binding.banner.visibility)
        assertEquals("1 Test Street, London", home.binding.pickupAddress.text.toString())
    }

    @Test
    fun aDriverNearThePickupIsAssignedAndTheRideCanBeCancelledThere() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12)
        val home = requestRide()
        assertEquals("Assigning a driver", await { home.screen() })
        assertEquals("Looking for a driver", home.status())
        val id = await { backend.bookings().keys.firstOrNull() }

        await { home.findViewById<Button>(R.id.cancel_button).takeIf { it.isEnabled } }.performClick()
        await { ShadowDialog.getLatestDialog() }.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null && it.binding.banner.visibility == View.GONE } }
    }

    @Test
    fun onceTheDriverHasArrivedTheRideCanNoLongerBeCancelled() {
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.findViewById<Button>(R.id.cancel_button)?.takeIf { home.screen() == "Your ride" && it.isEnabled } }
        backend.advanceBooking(id)
        await(300) { home.takeIf { it.status() == "Your driver has arrived" } }
        assertFalse(await(300) { home.findViewById<Button>(R.id.cancel_button).takeIf { !it.isEnabled } }.isEnabled)
    }
}
