package prebooking

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.prebooking.PrebookingChangeFragment
import com.heytaxi.passengerapp.R
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * Changing a ride booked for later from the history's details: Edit opens the change sheet, its
 * date goes through the date and time picker, its destination through the address search, Save sends it to the back end (with each result the
 * save knows), Cancel pre-booking cancels it once confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class PreBookingChangeTest : StartHarness() {

    private val pickup = OffsetDateTime.now().plusDays(2).withNano(0)

    private fun booking(status: String, pickup: OffsetDateTime, from: String) = mutableMapOf<String, Any>(
        "status" to status, "pickupTime" to pickup.toString(),
        "origin" to mapOf("address" to from, "latitude" to 51.5, "longitude" to -0.12),
        "destination" to mapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45),
        "offer" to mapOf("id" to "o1", "name" to "Saloon", "fleetId" to "f1"),
    )

    /** The history's details of pre-booking pre-1, then its change sheet through Edit. */
    private fun openChange(): FragmentActivity {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.bookings()["pre-1"] = booking("BOOKED", pickup, "1 Test Street, London")
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        click(history, "Active")
        await { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts(history).takeIf { "1 Test Street, London" in it } }
        click(history, "1 Test Street, London")
        await { texts(history).takeIf { "Pre-booked ride" in it && "Edit" in it } }
        click(history, "Edit")
        await { texts(history).takeIf { "Change pre-booking" in it && "Save changes" in it } }
        return history
    }

    private fun sheet(history: FragmentActivity) = history.supportFragmentManager.findFragmentByTag(PrebookingChangeFragment.TAG) as? PrebookingChangeFragment

    private fun textsIn(root: View): List<String> = nodes(root).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun clickIn(root: View, text: String) {
        val node = await { nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Change date: picks [date] at [hour]:[minute] in the picker over the sheet and confirms. */
    private fun pick(history: FragmentActivity, date: LocalDate, hour: Int, minute: Int) {
        click(history, "Change date")
        val picker = await { (sheet(history)!!.childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) as? DialogFragment)?.dialog?.window?.decorView }
        await { textsIn(picker).takeIf { "Date" in it && "Time" in it } }
        clickIn(picker, "Date")
        val dates = await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        dates.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        clickIn(picker, "Time")
        val times = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        times.updateTime(hour, minute)
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        clickIn(picker, "CONFIRM")
        await { Unit.takeIf { sheet(history)!!.childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null } }
    }

    /** The confirmation dialog showing now, once its title is [title]. */
    private fun dialog(history: FragmentActivity, title: Int): Dialog = await {
        ShadowDialog.getLatestDialog()?.takeIf {
            it.isShowing && it.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text?.toString() == history.getString(title)
        }
    }

    private fun bookedFor(date: LocalDate, hour: Int, minute: Int) = date.atTime(hour, minute).atZone(ZoneId.systemDefault()).toOffsetDateTime()

    @Test
    fun changingTheDateAndTheDestinationAndSavingKeepsThem() {
        backend.places()["p2"] = mutableMapOf("address" to "5 Harbour Road, London", "latitude" to 51.45, "longitude" to -0.1)
        val history = openChange()
        val day = LocalDate.now().plusDays(3)
        pick(history, day, 11, 45)
        click(history, "Change destination")
        type(history, "Search for an address", "harbour")
        click(history, "5 Harbour Road, London")
        await { Unit.takeIf { history.supportFragmentManager.findFragmentByTag(PrebookingChangeFragment.ADDRESS_TAG) == null && "5 Harbour Road, London" in texts(history) } }
        // Nothing reaches the back end before Save.
        assertEquals(pickup.toInstant(), OffsetDateTime.parse(backend.bookings()["pre-1"]!!["pickupTime"].toString()).toInstant())
        click(history, "Save changes")
        await { Unit.takeIf { sheet(history) == null } }
        val kept = backend.bookings()["pre-1"]!!
        assertEquals(bookedFor(day, 11, 45).toInstant(), OffsetDateTime.parse(kept["pickupTime"].toString()).toInstant())
        assertEquals("BOOKED", kept["status"])
        assertEquals("5 Harbour Road, London", (kept["destination"] as Map<*, *>)["address"])
        assertEquals("1 Test Street, London", (kept["origin"] as Map<*, *>)["address"])
        await { texts(history).takeIf { "Pre-booked ride" in it } }
    }

    @Test
    fun cancellingThePreBookingAsksFirst() {
        val history = openChange()
        click(history, "Cancel pre-booking")
        dialog(history, R.string.preBookConfirmation_dialog_title_cancel).findViewById<View>(R.id.layout_custom_confirmation_dialog_negative_btn).performClick()
        assertEquals("BOOKED", backend.bookings()["pre-1"]!!["status"])

        click(history, "Cancel pre-booking")
        dialog(history, R.string.preBookConfirmation_dialog_title_cancel).findViewById<View>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings()["pre-1"]!!["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        // The sheet and the details close: the history's list is in front again.
        await { Unit.takeIf { sheet(history) == null && "Pre-booked ride" !in texts(history) } }
    }

    @Test
    fun saveTellsEachResultTheBackEndComesTo() {
        val history = openChange()

        // Unchanged: nothing to save, nothing shown, the sheet stays.
        click(history, "Save changes")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertTrue(sheet(history) != null)

        // A time already past is out of the date range.
        pick(history, LocalDate.now(), 0, 0)
        click(history, "Save changes")
        dialog(history, R.string.preBook_dialog_title_notAvailable).dismiss()

        // Three others booked for later already: one too many.
        val later = LocalDate.now().plusDays(1)
        repeat(3) { backend.bookings()["other-$it"] = booking("BOOKED", pickup, "Somewhere $it") }
        pick(history, later, 9, 0)
        click(history, "Save changes")
        dialog(history, R.string.activeBookingsLimit_dialog_title_ongoingBookings).dismiss()

        // Service only far from the pickup: no coverage.
        repeat(3) { backend.bookings().remove("other-$it") }
        backend.homeCalls().addServiceArea(48.85, 2.35, 10.0)
        click(history, "Save changes")
        dialog(history, R.string.coverage_pickup_message_title).dismiss()

        assertEquals(pickup.toInstant(), OffsetDateTime.parse(backend.bookings()["pre-1"]!!["pickupTime"].toString()).toInstant())
        assertTrue(sheet(history) != null)
    }
}
