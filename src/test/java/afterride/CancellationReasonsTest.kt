package afterride

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Cancelling a ride whose driver is on the way, from the program's start: once the back end has
 * cancelled it, the home is back at its start and a sheet asks why (the back end's reasons, or one
 * in the passenger's words); the reason goes to the back end with the cancelled booking.
 */
@RunWith(RobolectricTestRunner::class)
class CancellationReasonsTest : AfterRideHarness() {

    /** Requests a ride, lets dispatch send its driver, and cancels it on the driver's screen; the booking's id. */
    private fun cancelWithDriverOnTheWay(home: BookingActivity): String {
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.takeIf { it.findViewById<TextView>(R.id.ride_status)?.text == "Your driver is on the way" } }
        cancelOnTheDriversScreen(home, id)
        return id
    }

    @Test
    fun aRideCancelledWithItsDriverOnTheWayAsksWhyAndTheReasonGoesToTheBackEnd() {
        val home = requestRide()
        val id = cancelWithDriverOnTheWay(home)

        val sheet = sheetWith("Why are you cancelling?")
        // The reasons come from the back end after the sheet shows.
        await { textsOf(sheet).takeIf { it.containsAll(listOf("The driver is taking too long", "My plans changed", "I entered the wrong address", "Something else")) } }
        // The home is back at its start under the sheet.
        await { home.takeIf { it.findViewById<View>(R.id.ride_title) == null } }

        tap(sheet, "My plans changed")
        await { backend.bookings().getValue(id)["cancellationReason"] }.let { reason ->
            assertEquals(mapOf("category" to "plans_changed", "text" to "My plans changed"), reason)
        }
        await { sheet.takeIf { !it.isShowing } }
        assertEquals("Where to?", home.binding.destinationButton.text.toString())
    }

    @Test
    fun theReasonInThePassengersWordsIsSentOnlyWhenItIsNotBlankAndWithinThreeHundredCharacters() {
        val home = requestRide()
        val id = cancelWithDriverOnTheWay(home)
        tap(sheetWith("Something else"), "Something else")

        val custom = sheetWith("Tell us briefly why you are cancelling.")
        assertFalse(enabled(custom, "Submit"))
        assertTrue("Tell us what went wrong" in textsOf(custom))
        typeInto(custom, "   ")
        await { custom.takeIf { !enabled(it, "Submit") } }
        typeInto(custom, "x".repeat(301))
        await { custom.takeIf { !enabled(it, "Submit") } }
        typeInto(custom, "x".repeat(300))
        await { custom.takeIf { enabled(it, "Submit") } }
        typeInto(custom, " The car was too small ")
        await { custom.takeIf { enabled(it, "Submit") } }
        tap(custom, "Submit")

        await { backend.bookings().getValue(id)["cancellationReason"] }.let { reason ->
            assertEquals(mapOf("category" to "other", "text" to "The car was too small"), reason)
        }
        await { custom.takeIf { !it.isShowing } }
    }

    @Test
    fun aReasonTheBackEndRefusesShowsTheErrorAndTheSheetStays() {
        val home = requestRide()
        val id = cancelWithDriverOnTheWay(home)
        val sheet = sheetWith("My plans changed")
        // The booking has its reason already (given from another device).
        backend.bookings()[id] = LinkedHashMap(backend.bookings().getValue(id)).apply { put("cancellationReason", mapOf("category" to "driver_late", "text" to "late")) }

        tap(sheet, "My plans changed")
        val error = await { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        assertEquals("Something went wrong", error.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())
        assertTrue(sheet.isShowing)
    }

    @Test
    fun aRideCancelledBeforeItHasADriverAsksNothing() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12)
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        await { home.findViewById<Button>(R.id.cancel_button)?.takeIf { it.isEnabled } }.performClick()
        val confirmation = await { ShadowDialog.getLatestDialog() }
        confirmation.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null } }
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && textsOf(it).contains("Why are you cancelling?") })
    }
}
