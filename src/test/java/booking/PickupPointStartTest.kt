package booking

import android.view.View
import android.widget.TextView
import com.heytaxi.passengerapp.R
import com.belronex.booking.presentation.BookingActivity
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * The pickup pin from the program's start: where it comes to rest (the device's position, or where
 * the map is dragged), the back end says whether the point is served and how many minutes the
 * nearest driver needs, and the drivers around it show on the map.
 */
@RunWith(RobolectricTestRunner::class)
class PickupPointStartTest : StartHarness() {

    private fun openHomeAt(latitude: Double, longitude: Double, address: String): BookingActivity =
        openHome().also { locate(it, latitude, longitude, address) }

    /** The ETA over the pin once shown; its fetch waits half a second on the main thread. */
    private fun eta(home: BookingActivity, expected: String): String = await {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        home.binding.pickupEta.takeIf { it.visibility == View.VISIBLE }?.text?.toString()?.takeIf { it == expected }
    }

    @Test
    fun thePickupShowsTheNearestDriversEtaWhereTheMapComesToRest() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12).addDriver("d2", 51.57, -0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        assertEquals("1 Test Street, London", await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } })
        // d1 is 0.56 km away: 2 minutes at 30 km/h.
        eta(home, "2 min")

        geocodeTo(home, "9 North Road, London", 51.55, -0.12)
        home.googleMap!!.drag(LatLng(51.55, -0.12))
        assertEquals("9 North Road, London", await { home.binding.pickupAddress.text?.toString()?.takeIf { it == "9 North Road, London" } })
        // Now d2, 2.2 km away, is the nearest: 5 minutes.
        eta(home, "5 min")
        assertEquals(View.GONE, home.findViewById<TextView>(R.id.pickup_banner).visibility)
    }

    @Test
    fun aPickupOutsideTheServiceAreaSaysSoAndHasNoEta() {
        backend.homeCalls().addServiceArea(51.5, -0.12, 10.0).addDriver("d1", 51.505, -0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        eta(home, "2 min")

        geocodeTo(home, "1 Far Lane, Oxford", 51.75, -1.25)
        home.googleMap!!.drag(LatLng(51.75, -1.25))
        assertEquals("Pickup not covered\nWe don't operate at this pickup location yet. Please choose another address.",
            await { ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); home.findViewById<TextView>(R.id.pickup_banner).takeIf { it.visibility == View.VISIBLE }?.text?.toString() })
        assertEquals(View.GONE, home.binding.pickupEta.visibility)
    }

    @Test
    fun theDriversAroundThePickupShowOnTheMap() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12).addDriver("d2", 51.51, -0.121).addDriver("far", 52.2, 0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        val drivers = await(200) { home.googleMap!!.markers.map { it.position }.filter { it.latitude != 51.5 }.takeIf { it.size == 2 } }
        assertEquals(setOf(51.505, 51.51), drivers.map { it.latitude }.toSet())
    }

    @Test
    fun whenNoDriverIsNearAnyMoreThePinLosesItsEta() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        eta(home, "2 min")

        // The driver has gone 22 km away: the back end has no ETA for the new point (NO-DRIVERS).
        backend.homeCalls().addDriver("d1", 51.7, -0.12)
        geocodeTo(home, "3 Test Street, London", 51.501, -0.12)
        home.googleMap!!.drag(LatLng(51.501, -0.12))
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it == "3 Test Street, London" } }
        repeat(6) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
            Thread.sleep(200)
        }
        assertEquals(View.GONE, home.binding.pickupEta.visibility)
        // The point is still served: no banner.
        assertEquals(View.GONE, home.findViewById<TextView>(R.id.pickup_banner).visibility)
    }
}
