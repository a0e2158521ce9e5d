package prebooking

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import app.prebooking.history.PrebookingEditFragment
import app.prebooking.history.PrebookingVehicleListFragment
import com.heytaxi.passengerapp.R
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * Changing a ride booked for later from the history's details: Edit opens the first commit's edit
 * screen (PreBookEditViewModel); its date goes through the date and time picker, its pickup,
 * destination and stops through the address search, Save sends it to the back end (with each
 * result the save knows), Cancel pre-booking cancels it once confirmed, back puts it back as it was.
 */
@RunWith(RobolectricTestRunner::class)
class PrebookingEditTest : StartHarness() {

    private val pickup = OffsetDateTime.now().plusDays(2).withNano(0)

    private fun booking(status: String, pickup: OffsetDateTime, from: String) = mutableMapOf<String, Any>(
        "status" to status, "pickupTime" to pickup.toString(),
        "origin" to mapOf("address" to from, "latitude" to 51.5, "longitude" to -0.12),
        "destination" to mapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45),
        "offer" to mapOf("id" to "o1", "name" to "Saloon", "fleetId" to "f1"),
    )

    private var screen: org.robolectric.android.controller.ActivityController<HistoryActivity>? = null

    /** Compose's frame clock outlives the test: the history goes, and the frames it waits for run, before the next test. */
    @After
    fun closeHistory() {
        screen?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
    }

    /** The history's details of pre-booking pre-1, then its edit screen through Edit ([offers]: the back end has its fleet's offer). */
    private fun openEdit(offers: Boolean = true): FragmentActivity {
        if (offers) backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.bookings()["pre-1"] = booking("BOOKED", pickup, "1 Test Street, London")
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().also { screen = it }.get()
        // The first start in a test run is slow: the list gets longer to come; Active is tapped again until it shows.
        await(400) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            texts(history).takeIf { "1 Test Street, London" in it } ?: null.also { click(history, "Active") }
        }
        click(history, "1 Test Street, London")
        await { texts(history).takeIf { "Pre-booked ride" in it && "Edit" in it } }
        click(history, "Edit")
        awaitEdit(history) { "Change pre-booking" in it && (!offers || "Saloon" in it) && "1 Test Street, London" in it }
        return history
    }

    private fun edit(history: FragmentActivity) = history.supportFragmentManager.findFragmentByTag(PrebookingEditFragment.TAG) as? PrebookingEditFragment

    /** A node's text, or its description (the address rows' add and remove buttons). */
    private fun label(node: SemanticsNode) =
        (node.config.getOrNull(SemanticsProperties.Text) ?: node.config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString()

    private fun textsIn(root: View): List<String> = nodes(root).mapNotNull { label(it) }

    private fun awaitEdit(history: FragmentActivity, shows: (List<String>) -> Boolean) =
        await { edit(history)?.view?.let { textsIn(it) }?.takeIf(shows) }

    private fun clickIn(root: View, text: String, index: Int = 0) {
        val node = await { nodes(root).filter { label(it) == text }.getOrNull(index) }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps [text] (its [index]th) on the edit screen. */
    private fun tap(history: FragmentActivity, text: String, index: Int = 0) = clickIn(edit(history)!!.requireView(), text, index)

    /** The date row: picks [date] at [hour]:[minute] in the picker over the edit screen and confirms. */
    private fun pick(history: FragmentActivity, date: LocalDate, hour: Int, minute: Int) {
        tap(history, "Date and time")
        val picker = await { (edit(history)!!.childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) as? DialogFragment)?.dialog?.window?.decorView }
        await { textsIn(picker).takeIf { "Date" in it && "Time" in it } }
        pickDateAndTime(picker, date, hour, minute)
        await { Unit.takeIf { edit(history)!!.childFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) == null } }
    }

    /** The row titled [row] on the edit screen: the address search for it, where [query] finds [place]. */
    private fun search(history: FragmentActivity, row: String, query: String, place: String, index: Int = 0) {
        tap(history, row, index)
        type(history, "Search for an address", query)
        click(history, place)
        await { Unit.takeIf { history.supportFragmentManager.findFragmentByTag(PrebookingEditFragment.ADDRESS_TAG) == null } }
        awaitEdit(history) { place in it }
    }

    /** The confirmation dialog showing now, once its title is [title]. */
    private fun dialog(history: FragmentActivity, title: Int): Dialog = await {
        ShadowDialog.getLatestDialog()?.takeIf {
            it.isShowing && it.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text?.toString() == history.getString(title)
        }
    }

    private fun address(place: Any?) = (place as Map<*, *>)["address"]

    @Test
    fun changingTheDateTheDestinationAndAStopAndSavingKeepsThem() {
        backend.places()["p2"] = mutableMapOf("address" to "5 Harbour Road, London", "latitude" to 51.45, "longitude" to -0.1)
        backend.places()["p3"] = mutableMapOf("address" to "3 Market Street, London", "latitude" to 51.49, "longitude" to -0.2)
        val history = openEdit()
        val day = LocalDate.now().plusDays(3)
        pick(history, day, 11, 45)
        search(history, "Destination", "harbour", "5 Harbour Road, London")
        tap(history, "Add stop")
        awaitEdit(history) { "Remove stop" in it }
        // A stop without an address holds Save back, and says so on its row.
        tap(history, "Save changes")
        awaitEdit(history) { "Enter an address" in it }
        assertEquals(pickup.toInstant(), OffsetDateTime.parse(backend.bookings()["pre-1"]!!["pickupTime"].toString()).toInstant())
        search(history, "Stop", "market", "3 Market Street, London")
        // Nothing reaches the back end before Save.
        assertEquals("10 Airport Road, London", address(backend.bookings()["pre-1"]!!["destination"]))
        tap(history, "Save changes")
        await { Unit.takeIf { edit(history) == null } }
        val kept = backend.bookings()["pre-1"]!!
        assertEquals(bookedFor(day, 11, 45).toInstant(), OffsetDateTime.parse(kept["pickupTime"].toString()).toInstant())
        assertEquals("BOOKED", kept["status"])
        assertEquals("5 Harbour Road, London", address(kept["destination"]))
        assertEquals("1 Test Street, London", address(kept["origin"]))
        assertEquals(listOf("3 Market Street, London"), (kept["waypoints"] as List<*>).map { address(it) })
        await { texts(history).takeIf { "Pre-booked ride" in it } }
    }

    @Test
    fun pickingAnotherVehicleOfTheFleetIsSavedWithTheBooking() {
        backend.addOffer("f1", "City Cabs", "o2", "Estate", 6, 4.0, 1.8)
        backend.addOffer("f2", "Other Cabs", "o3", "Minibus", 8, 5.0, 2.0)
        val history = openEdit()
        tap(history, "Saloon")
        val list = await { history.supportFragmentManager.findFragmentByTag(PrebookingVehicleListFragment.TAG)?.view }
        // The booking's fleet's offers only.
        await { textsIn(list).takeIf { "Estate" in it && "Confirm vehicle" in it } }
        assertTrue("Minibus" !in textsIn(list))
        clickIn(list, "Estate")
        clickIn(list, "Confirm vehicle")
        await { Unit.takeIf { history.supportFragmentManager.findFragmentByTag(PrebookingVehicleListFragment.TAG) == null } }
        awaitEdit(history) { "Estate" in it && "Saloon" !in it }
        assertEquals("o1", (backend.bookings()["pre-1"]!!["offer"] as Map<*, *>)["id"])
        tap(history, "Save changes")
        await { Unit.takeIf { edit(history) == null } }
        assertEquals("o2", (backend.bookings()["pre-1"]!!["offer"] as Map<*, *>)["id"])
    }

    @Test
    fun withNoOffersInTheBackEndTheRowsStillShow() {
        val history = openEdit(offers = false)
        awaitEdit(history) { "Destination" in it && "10 Airport Road, London" in it }
    }

    @Test
    fun atMostThreeStopsAndAnyOneCanBeRemoved() {
        val history = openEdit()
        // Each stop's row comes before the next is added (each add redraws the rows on its own).
        for (stops in 1..3) {
            tap(history, "Add stop")
            awaitEdit(history) { list -> list.count { it == "Remove stop" } == stops }
        }
        // A fourth is not added.
        tap(history, "Add stop")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(3, edit(history)!!.viewModel.currentBooking?.waypoints?.size)
        awaitEdit(history) { list -> list.count { it == "Remove stop" } == 3 }
        tap(history, "Remove stop", 1)
        awaitEdit(history) { list -> list.count { it == "Remove stop" } == 2 }
    }

    @Test
    fun backPutsTheBookingBackAsItWas() {
        backend.places()["p0"] = mutableMapOf("address" to "7 Station Road, London", "latitude" to 51.52, "longitude" to -0.13)
        val history = openEdit()
        search(history, "Pickup", "station", "7 Station Road, London")
        history.onBackPressedDispatcher.onBackPressed()
        await { Unit.takeIf { edit(history) == null } }
        assertEquals("1 Test Street, London", address(backend.bookings()["pre-1"]!!["origin"]))
        // Opened again, the change starts from the booking as the back end keeps it.
        click(history, "Edit")
        awaitEdit(history) { "1 Test Street, London" in it && "7 Station Road, London" !in it }
    }

    @Test
    fun cancellingThePreBookingAsksFirst() {
        val history = openEdit()
        tap(history, "Cancel pre-booking")
        dialog(history, R.string.preBookConfirmation_dialog_title_cancel).findViewById<View>(R.id.layout_custom_confirmation_dialog_negative_btn).performClick()
        assertEquals("BOOKED", backend.bookings()["pre-1"]!!["status"])

        tap(history, "Cancel pre-booking")
        dialog(history, R.string.preBookConfirmation_dialog_title_cancel).findViewById<View>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings()["pre-1"]!!["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        // The edit screen and the details close: the history's list is in front again.
        await { Unit.takeIf { edit(history) == null && "Pre-booked ride" !in texts(history) } }
    }

    @Test
    fun saveTellsEachResultTheBackEndComesTo() {
        val history = openEdit()

        // Unchanged: nothing to save, nothing shown, the screen stays.
        tap(history, "Save changes")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        assertTrue(edit(history) != null)

        // A time already past is out of the date range.
        pick(history, LocalDate.now(), 0, 0)
        tap(history, "Save changes")
        dialog(history, R.string.preBook_dialog_title_notAvailable).dismiss()

        // Three others booked for later already: one too many.
        val later = LocalDate.now().plusDays(1)
        repeat(3) { backend.bookings()["other-$it"] = booking("BOOKED", pickup, "Somewhere $it") }
        pick(history, later, 9, 0)
        tap(history, "Save changes")
        dialog(history, R.string.activeBookingsLimit_dialog_title_ongoingBookings).dismiss()

        // Service only far from the pickup: no coverage.
        repeat(3) { backend.bookings().remove("other-$it") }
        backend.homeCalls().addServiceArea(48.85, 2.35, 10.0)
        tap(history, "Save changes")
        dialog(history, R.string.coverage_pickup_message_title).dismiss()

        assertEquals(pickup.toInstant(), OffsetDateTime.parse(backend.bookings()["pre-1"]!!["pickupTime"].toString()).toInstant())
        assertTrue(edit(history) != null)
    }
}
