/*
 * Drives the history screen under Robolectric against the harness's back end. Each test seeds
 * backend.bookings() with maps built by booking, builds HistoryActivity, switches to Active and
 * waits for the rows before opening one. A BOOKED ride two days ahead must open the pre-booked
 * details with its fare and send a calendar insert intent. A NEW ride from five minutes ago must
 * open the plain booking details instead.
 */
package prebooking

import android.content.Intent
import android.provider.CalendarContract
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/** Rides booked for later in the history: listed under Active, their details with the fare, add to calendar. */
@RunWith(RobolectricTestRunner::class)
class PreBookingHistoryTest : StartHarness() {

    /**
     * Builds one back-end booking map. The pickup is cut to whole seconds, so the stored ISO
     * string and the calendar's begin time later compare at the same precision. Its offer o1 of
     * fleet f1 matches the offer the first test registers.
     */
    private fun booking(status: String, pickup: OffsetDateTime, from: String, to: String) = mutableMapOf<String, Any>(
        "status" to status, "pickupTime" to pickup.withNano(0).toString(),
        "origin" to mapOf("address" to from, "latitude" to 51.5, "longitude" to -0.12),
        "destination" to mapOf("address" to to, "latitude" to 51.47, "longitude" to -0.45),
        "offer" to mapOf("id" to "o1", "name" to "Saloon", "fleetId" to "f1"),
    )

    @Test
    fun aRideBookedForLaterOpensItsDetailsWithItsFareAndGoesToTheCalendar() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val pickup = OffsetDateTime.now().plusDays(2)
        backend.bookings()["pre-1"] = booking("BOOKED", pickup, "1 Test Street, London", "10 Airport Road, London")
        // An ongoing ride is also listed, so the Active list must show both rows before either is
        // opened.
        backend.bookings()["now-1"] = booking("NEW", OffsetDateTime.now().minusMinutes(5), "3 Station Road", "4 Mill Lane")
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

        click(history, "Active")
        // Each try idles the main looper for up to a second so posted list updates run, then
        // accepts the texts only once both pickups appear.
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts(history).takeIf { "1 Test Street, London" in it && "3 Station Road" in it } }
        click(history, "1 Test Street, London")

        val details = await { texts(history).takeIf { "Pre-booked ride" in it && "€37.64 - Fixed price" in it } }
        assertTrue(details.toString(), details.containsAll(listOf("10 Airport Road, London", "Saloon", "Edit", "Add to calendar")))
        click(history, "Add to calendar")
        val calendar = await { shadowOf(history).nextStartedActivity }
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Taxi ride to 10 Airport Road, London from 1 Test Street, London", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION))
        // 'pickup' cut to seconds in epoch millis is what booking stored, so the intent's begin
        // time must match it exactly.
        assertEquals(pickup.withNano(0).toInstant().toEpochMilli(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    }

    @Test
    fun aRideUnderWayStillOpensTheBookingDetails() {
        backend.bookings()["now-1"] = booking("NEW", OffsetDateTime.now().minusMinutes(5), "3 Station Road", "4 Mill Lane")
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()

        click(history, "Active")
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts(history).takeIf { "3 Station Road" in it } }
        click(history, "3 Station Road")
        // A NEW ride's details are titled with its booking key, now-1, and carry no pre-booked
        // heading.
        await { texts(history).takeIf { "Booking now-1" in it } }
        assertTrue("Pre-booked ride" !in texts(history))
    }
}
