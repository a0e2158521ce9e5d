package booking

import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.address.search.SearchDestinationAddressFragment
import com.belronex.booking.presentation.address.search.SearchPickupAddressFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import start.StartHarness

/**
 * The route on the map from the program's start: with pickup and destination set, it is drawn as an
 * arc from one to the other; the pin's label and the route's markers do what their clicks set out.
 */
@RunWith(RobolectricTestRunner::class)
class RouteStartTest : StartHarness() {

    private fun chooseDestination(home: BookingActivity) {
        home.binding.destinationButton.performClick()
        type(home, "Search for an address", "airport")
        click(home, "10 Airport Road, London")
        await { home.supportFragmentManager.fragments.none { it is SearchDestinationAddressFragment }.takeIf { it } }
    }

    @Test
    fun theRouteIsDrawnAsAnArcFromThePickupToTheDestination() {
        val home = openLocatedHome()
        chooseDestination(home)
        val arc = await { home.googleMap!!.polygons.filter { !it.isRemoved }.singleOrNull()?.points?.takeIf { it.isNotEmpty() } }
        // 500 steps out and 499 back along the same points: one line.
        assertEquals(999, arc.size)
        val ends = listOf(arc.first(), arc[499])
        assertTrue(ends.any { Math.abs(it.latitude - 51.5) < 1e-3 && Math.abs(it.longitude + 0.12) < 1e-3 })
        assertTrue(ends.any { Math.abs(it.latitude - 51.47) < 1e-2 && Math.abs(it.longitude + 0.45) < 1e-2 })
        // Half way it bends away from the straight line between the two.
        val middle = arc[250]
        val onChord = 51.5 + (middle.longitude + 0.12) / (-0.45 + 0.12) * (51.47 - 51.5)
        assertTrue(Math.abs(middle.latitude - onChord) > 0.005)
    }

    @Test
    fun thePinsLabelAndTheRoutesMarkersOpenWhatTheirClicksSetOut() {
        val home = openLocatedHome()
        // The label confirms the pickup where the pin stands and asks for the destination: the pickup sheet's address form.
        home.binding.pickupLabel.performClick()
        await { texts(home).takeIf { "Search for an address" in it } }
        home.onBackPressedDispatcher.onBackPressed()
        await { texts(home).takeIf { "Search for an address" !in it } }

        chooseDestination(home)
        home.supportFragmentManager.popBackStack()
        val markers = await { home.googleMap!!.markers.filter { !it.isRemoved }.takeIf { it.size >= 2 } }
        val clicks = home.googleMap!!.onMarkerClickListener
        ShadowLog.clear()
        clicks.onMarkerClick(markers.first { it.title == "1 Test Street, London" })
        await { home.supportFragmentManager.fragments.firstOrNull { it is SearchPickupAddressFragment } }
        // Each marker's click is recorded in the booking's state (its tracker).
        await { ShadowLog.getLogsForTag("Analytics").firstOrNull { it.msg.startsWith("pickup_marker_click ") } }
        home.onBackPressedDispatcher.onBackPressed()
        await { home.supportFragmentManager.fragments.none { it is SearchPickupAddressFragment }.takeIf { it } }
        clicks.onMarkerClick(markers.first { it.title == "10 Airport Road, London" })
        await { home.supportFragmentManager.fragments.firstOrNull { it is SearchDestinationAddressFragment } }
        await { ShadowLog.getLogsForTag("Analytics").firstOrNull { it.msg.startsWith("destination_marker_click ") } }
    }
}
