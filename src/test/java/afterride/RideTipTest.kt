package afterride

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The tip for the ride under way, from the program's start: the ride's screen offers it once its
 * driver is on the way, its sheet sends the tip with the booking, and the screen then tells it was added.
 */
@RunWith(RobolectricTestRunner::class)
class RideTipTest : CustomTipHarness() {

    private fun BookingActivity.tipEntry(): Button? =
        findViewById<ViewGroup>(R.id.tip_options)?.let { options -> (0 until options.childCount).map { options.getChildAt(it) } }
            ?.filterIsInstance<Button>()?.firstOrNull { it.text.toString() == "Tip the driver" }

    @Test
    fun theRidesTipIsSentWithTheBookingAndTheScreenTellsItWasAdded() {
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        // The ride's screen may still be changing for the driver's: the entry is tapped again until its sheet shows.
        val sheet = await(300) {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && textsOf(it).contains("Custom tip") }
                ?: null.also { if (ShadowDialog.getShownDialogs().none { it.isShowing }) home.tipEntry()?.performClick() }
        }
        tap(sheet, "Amount")
        await { input(sheet)?.takeIf { it == "€0.00" } }
        key(sheet, "500")
        assertEquals("€5.00", input(sheet))
        await { sheet.takeIf { enabled(it, "Save tip") } }
        tap(sheet, "Save tip")

        @Suppress("UNCHECKED_CAST")
        val tip = await { backend.bookings().getValue(id)["tip"] as? Map<String, Any?> }
        assertEquals("currency", tip["base"])
        assertEquals(5.0, tip["value"] as Double, 0.0)
        await(300) { home.findViewById<TextView>(R.id.tip_banner).takeIf { it.text.toString() == "Tip added. Thank you!" } }
        await { sheet.takeIf { !it.isShowing } }
    }
}
