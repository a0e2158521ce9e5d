/*
 * Tests rating a finished ride from the pickup banner under Robolectric. finishRide drives a ride
 * through the fake back end. The banner then opens the rating sheet, whose stars are pressed
 * through their content descriptions. Each test checks what reaches the back end's booking record
 * and which dialogs show afterwards: the store prompt after four stars, none after three, and an
 * error with the sheet kept when the back end refuses.
 */
package afterride

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
 * A finished ride's rating from the program's start: the pickup's banner offers the latest ride not
 * rated yet, its sheet takes 1 to 5 stars and a comment and sends them to the back end; closing it
 * after a rating above three stars offers the store rating prompt.
 */
@RunWith(RobolectricTestRunner::class)
class RideRatingTest : AfterRideHarness() {

    /** A ride requested and driven to its end; the home is back at its start. */
    private fun finishRide(): Pair<BookingActivity, String> {
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        // The booking is advanced only once the home shows the driver on the way.
        await(300) { home.findViewById<TextView>(R.id.ride_status)?.takeIf { it.text == "Your driver is on the way" } }
        // Three advances take the booking from "driver on the way" to its end. The home then drops
        // its ride title, which shows it is back at its start.
        repeat(3) { backend.advanceBooking(id) }
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null } }
        return home to id
    }

    private fun BookingActivity.banner(): TextView = findViewById(R.id.pickup_banner)

    private fun star(sheet: android.app.Dialog, n: Int) {
        // A star is found by its content description "n of 5", e.g. "4 of 5" for the fourth, and
        // pressed through its click action.
        await { nodes(sheet.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "$n of 5" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun theFinishedRideIsOfferedForRatingAndItsStarsAndCommentGoToTheBackEnd() {
        val (home, id) = finishRide()
        val banner = await(300) { home.banner().takeIf { it.visibility == View.VISIBLE } }
        assertTrue(banner.text.startsWith("Rate your last trip"))

        banner.performClick()
        val sheet = sheetWith("How was your ride with Alex Driver?")
        assertFalse(enabled(sheet, "Submit rating"))
        typeInto(sheet, "Friendly and on time")
        // The comment alone leaves Submit disabled; picking the fourth star enables it.
        star(sheet, 4)
        await { sheet.takeIf { enabled(it, "Submit rating") } }
        // Four picked stars show as four filled glyphs and then one empty glyph, in order.
        assertEquals(listOf("★", "★", "★", "★", "☆"), textsOf(sheet).filter { it == "★" || it == "☆" })
        tap(sheet, "Submit rating")

        // The back end gets the stars as an integer and the comment exactly as typed.
        assertEquals(mapOf("stars" to 4, "comment" to "Friendly and on time"), await { backend.bookings().getValue(id)["rating"] })
        await { home.banner().takeIf { it.visibility == View.GONE } }
        // Four stars on a fresh install (never accepted, not yet shown for this version): the store prompt follows.
        val prompt = await { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        assertEquals("Enjoying the app?", prompt.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())
        assertFalse(sheet.isShowing)
    }

    @Test
    fun aRatingNeedsAStarAndAtMostAThousandCharactersAndThreeStarsBringNoStorePrompt() {
        val (home, id) = finishRide()
        await(300) { home.banner().takeIf { it.visibility == View.VISIBLE } }.performClick()
        val sheet = sheetWith("How was your ride with Alex Driver?")

        // The field keeps no more than a thousand characters.
        typeInto(sheet, "y".repeat(1200))
        await { nodes(sheet.window!!.decorView).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }?.takeIf { it.length == 1000 } }
        // Even with a full comment, Submit stays disabled until a star is picked.
        assertFalse(enabled(sheet, "Submit rating"))
        star(sheet, 3)
        await { sheet.takeIf { enabled(it, "Submit rating") } }
        tap(sheet, "Submit rating")

        assertEquals(3, (await { backend.bookings().getValue(id)["rating"] } as Map<*, *>)["stars"])
        await { sheet.takeIf { !it.isShowing } }
        // Idles the main looper ten times with short sleeps, which gives a store prompt time to
        // appear, before checking that none shows after three stars.
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text == "Enjoying the app?" })
    }

    @Test
    fun aRatingTheBackEndRefusesShowsTheErrorAndTheSheetStays() {
        val (home, id) = finishRide()
        await(300) { home.banner().takeIf { it.visibility == View.VISIBLE } }.performClick()
        val sheet = sheetWith("How was your ride with Alex Driver?")
        // Rated from another device meanwhile.
        backend.bookings()[id] = LinkedHashMap(backend.bookings().getValue(id)).apply { put("rating", mapOf("stars" to 2, "comment" to "")) }
        star(sheet, 5)
        await { sheet.takeIf { enabled(it, "Submit rating") } }
        tap(sheet, "Submit rating")

        // The refused rating brings an error dialog over the sheet, and the sheet stays open.
        val error = await { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        assertEquals("Something went wrong", error.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())
        assertTrue(sheet.isShowing)
    }
}
