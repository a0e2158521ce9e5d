/*
 * Drives BookingActivity from an offer opened with the VISA payment method through booking a ride
 * for later. openPicker taps the offer's option and waits for the picker dialog's rows. pick then
 * sets a date and time through the harness's pickDateAndTime and waits for the dialog's fragment
 * to leave. After that the option reads "Book for later •", and tapping it books the ride. Tests
 * read the stored status and pickup time from backend.bookings() and find the confirmation by its
 * fragment tag. Each booking test waits for the bullet before tapping, so the tap acts on a time
 * already set.
 */
package prebooking

import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.belronex.booking.presentation.prebooking.PrebookingConfirmationFragment
import com.heytaxi.passengerapp.R
import java.time.LocalDate
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * Booking a ride for later from the program's start: the offer's "Book for later" opens the date
 * and time picker, Book requests the ride for that time, and its confirmation follows; the back
 * end's rules for rides booked for later.
 */
@RunWith(RobolectricTestRunner::class)
class PreBookingStartTest : StartHarness() {

    /**
     * Wraps the harness's openOffer(VISA) and returns only once the offer shows its "Book for
     * later" option.
     */
    private fun openOffer(): BookingActivity {
        val home = openOffer(VISA)
        await { texts(home).takeIf { "Book for later" in it } }
        return home
    }

    /** The picker sheet over the offer, opened by "Book for later", once its rows show. */
    private fun openPicker(home: BookingActivity, option: String = "Book for later"): View {
        click(home, option)
        // The picker lives in its own dialog window, outside the activity's view tree. Its
        // window's decor view is the root that later text lookups search.
        val sheet = await { (home.supportFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) as? DialogFragment)?.dialog?.window?.decorView }
        await { texts(sheet).takeIf { "Pre-book a trip" in it && "Time" in it && "Date" in it } }
        return sheet
    }

    /** Picks [date] and [hour]:[minute] in the sheet's pickers and confirms; gives the date picker's bounds. */
    private fun pick(home: BookingActivity, date: LocalDate, hour: Int, minute: Int): Pair<Long, Long> {
        // pickDateAndTime gives the date picker's minimum and maximum as epoch millis. Waiting for
        // the picker's fragment to go ensures the choice is applied before the caller goes on.
        val bounds = pickDateAndTime(openPicker(home), date, hour, minute)
        await { Unit.takeIf { home.supportFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null } }
        return bounds
    }

    @Test
    fun bookForLaterPicksTheTimeAndBookRequestsTheRideForIt() {
        val home = openOffer()
        val day = LocalDate.now().plusDays(2)
        val (minDate, maxDate) = pick(home, day, 10, 30)
        val now = System.currentTimeMillis()
        // Both bounds may be off by a minute at most: the earliest is now, and the latest is now
        // plus 7 × 24 × 3,600,000 = 604,800,000 ms.
        assertTrue("earliest date is today", Math.abs(minDate - now) < 60_000)
        assertTrue("latest date is seven days ahead", Math.abs(maxDate - (now + 7 * 24 * 3_600_000L)) < 60_000)

        // The option is marked set and Book books for later.
        await { texts(home).takeIf { "Book for later •" in it } }
        click(home, "Book for later")
        // The back end starts with no bookings, so the first stored value is the one this tap
        // made.
        val booking = await { backend.bookings().values.firstOrNull() }
        // Times are compared as instants, so a different offset in the stored string does not
        // matter; bookedFor gives the expected time for day at 10:30.
        assertEquals(bookedFor(day, 10, 30).toInstant(), OffsetDateTime.parse(booking["pickupTime"].toString()).toInstant())
        assertEquals("BOOKED", booking["status"])
        await { home.supportFragmentManager.findFragmentByTag(PrebookingConfirmationFragment.TAG) }
    }

    @Test
    fun theConfirmationShowsTheBookingAndAddsItToTheCalendar() {
        val home = openOffer()
        val day = LocalDate.now().plusDays(3)
        pick(home, day, 9, 15)
        await { texts(home).takeIf { "Book for later •" in it } }
        click(home, "Book for later")

        val shown = await { texts(home).takeIf { "Pre-booked ride" in it && "Saloon" in it && "€37.64 - Fixed price" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("1 Test Street, London", "10 Airport Road, London", "Payment method", "Visa •••• 4242", "Edit", "Add to calendar")))
        click(home, "Add to calendar")
        // nextStartedActivity is the intent the calendar button launched; await holds until one
        // exists.
        val calendar = await { shadowOf(home).nextStartedActivity }
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.data)
        assertEquals("Taxi pickup at 1 Test Street, London", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(bookedFor(day, 9, 15).toInstant().toEpochMilli(), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))

        // Back closes it: the home is at its start again, with the ride booked.
        home.onBackPressedDispatcher.onBackPressed()
        // The destination button reading "Where to?" with no confirmation fragment left marks the
        // home as reset.
        await { home.binding.destinationButton.text.toString().takeIf { it == "Where to?" && home.supportFragmentManager.findFragmentByTag(PrebookingConfirmationFragment.TAG) == null } }
        // single() also checks that exactly one booking was made.
        assertEquals("BOOKED", backend.bookings().values.single()["status"])
    }

    @Test
    fun editOnTheConfirmationOpensTheEditScreen() {
        val home = openOffer()
        pick(home, LocalDate.now().plusDays(2), 8, 0)
        await { texts(home).takeIf { "Book for later •" in it } }
        click(home, "Book for later")
        await { texts(home).takeIf { "Pre-booked ride" in it && "Edit" in it } }
        click(home, "Edit")
        // The edit screen is Compose, so its texts are read from semantics nodes rather than
        // views.
        val edit = await { home.supportFragmentManager.findFragmentByTag(app.prebooking.history.PrebookingEditFragment.TAG)?.view }
        await { nodes(edit).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.takeIf { "Change pre-booking" in it && "1 Test Street, London" in it } }
        // Back leaves the booking as it was, with its confirmation in front.
        home.onBackPressedDispatcher.onBackPressed()
        // After back, the edit fragment must be gone while the confirmation stays in front.
        await { Unit.takeIf { home.supportFragmentManager.findFragmentByTag(app.prebooking.history.PrebookingEditFragment.TAG) == null } }
        await { texts(home).takeIf { "Pre-booked ride" in it } }
        assertEquals("BOOKED", backend.bookings().values.single()["status"])
    }

    @Test
    fun asSoonAsPossibleClearsThePickedTimeAndCancelLeavesIt() {
        val home = openOffer()
        pick(home, LocalDate.now().plusDays(1), 18, 0)
        await { texts(home).takeIf { "Book for later •" in it } }

        // Cancelling the sheet keeps the time.
        openPicker(home, "Book for later •")
        (home.supportFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) as DialogFragment).dialog!!.cancel()
        await { Unit.takeIf { home.supportFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null } }
        assertTrue("Book for later •" in texts(home))

        // "As soon as possible" clears the time. The option returns to plain "Book for later", and
        // the main button becomes "Book ride".
        click(openPicker(home, "Book for later •"), "As soon as possible")
        await { texts(home).takeIf { "Book ride" in it && "Book for later" in it } }
        click(home, "Book ride")
        val booking = await { backend.bookings().values.firstOrNull() }
        // An immediate ride is stored as NEW, not BOOKED, and a non-empty banner follows.
        assertEquals("NEW", booking["status"])
        await { home.binding.banner.text?.toString()?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun theBackEndRefusesMoreRidesBookedForLaterThanItsLimit() {
        val later = OffsetDateTime.now().plusDays(1).withNano(0).toString()
        // Three BOOKED rides are seeded, so the one requested here would be the fourth.
        repeat(3) { backend.bookings()["pre-$it"] = mutableMapOf("status" to "BOOKED", "pickupTime" to later, "origin" to mapOf("address" to "Somewhere $it")) }
        val home = openOffer()
        pick(home, LocalDate.now().plusDays(2), 12, 0)
        await { texts(home).takeIf { "Book for later •" in it } }
        click(home, "Book for later")

        // The refusal shows as the custom confirmation dialog, recognised by its title view.
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title) != null } }
        assertEquals(home.getString(R.string.generic_error_title), dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())
        // The count staying at 3 shows the refused ride was not stored, and no confirmation
        // opened.
        assertEquals(3, backend.bookings().size)
        assertTrue(home.supportFragmentManager.findFragmentByTag(PrebookingConfirmationFragment.TAG) == null)
    }
}
