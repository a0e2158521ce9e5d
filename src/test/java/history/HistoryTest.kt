/*
 * Checks the ride history screen against two bookings seeded in backend, one completed and one
 * booked. The test waits on the rendered texts to see that the completed ride shows first and the
 * booked one shows only under Active. It then checks that tapping the completed row shows its
 * driver, addresses and prices. A second test closes backend before the screen starts and expects
 * the generic error text.
 */
package history

import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import start.StartHarness
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryTest : StartHarness() {

    private fun open() = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

    @Test
    fun ridesAreListedUnderTheirTabAndARowOpensItsDetails() {
        backend.bookings()["b1"] = mutableMapOf(
            "status" to "COMPLETED", "pickupTime" to "2026-12-01T10:00:00Z",
            "origin" to mapOf("address" to "1 High Street"), "destination" to mapOf("address" to "2 Low Road"),
            "driver" to mapOf("name" to "Ann Driver"), "pricing" to mapOf("price" to 12.5, "totalPrice" to 13.0),
        )
        // This booking has only an origin, so it is recognised on the Active tab by that address
        // alone.
        backend.bookings()["b2"] = mutableMapOf("status" to "BOOKED", "pickupTime" to "2026-12-24T08:00:00Z", "origin" to mapOf("address" to "3 Station Road"))
        val history = open()

        await { texts(history).takeIf { "2 Low Road" in it } }
        assertTrue(texts(history).containsAll(listOf("My rides", "Past", "Active")))
        // At first the booked ride's origin is absent, so the screen opens on the completed rides.
        assertFalse("3 Station Road" in texts(history))
        click(history, "Active")
        // Each try moves the main looper a second ahead, so that delayed work from the tab switch
        // can run before the texts are read.
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts(history).takeIf { "3 Station Road" in it } }
        click(history, "Past")
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts(history).takeIf { "2 Low Road" in it } }

        click(history, "2 Low Road")
        val details = await { texts(history).takeIf { "Ann Driver" in it } }
        // Prices are expected with a euro sign and two decimals: 12.5 shows as €12.50 and 13.0 as
        // €13.00. details is the assertion message, so a failure prints every text found.
        assertTrue(details.toString(), details.containsAll(listOf("Booking b1", "1 High Street", "2 Low Road", "€12.50", "€13.00")))
    }

    @Test
    fun anUnreachableBackEndShowsTheError() {
        // Closing backend before the activity is built makes the screen's first request fail.
        backend.close()
        val history = open()

        await { texts(history).takeIf { "Something went wrong" in it } }
    }
}
