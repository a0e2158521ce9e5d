/*
 * Books rides from the booking home against offers added to backend, and covers fleet tabs, a
 * fleet's offer list, booking for later, driver notes, coupons, and the dialog or banner shown for
 * each answer to Book. openRoute makes sure a card exists, opens the home and picks the airport
 * route through StartHarness helpers. book adds one offer, waits for its €37.64 fare and taps Book
 * ride. Results are read back from backend's bookings, a map of booking maps. Dialogs are read
 * through the custom confirmation layout's title and positive button ids.
 */
package offer

import android.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.prebooking.PreBookDateTimePickerFragment
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import start.StartHarness
import start.text

/**
 * The offer on the booking home from the program's start: each fleet's tab, the offer picked from
 * a fleet's list, the sheet without fleets, and what each answer to Book shows.
 */
@RunWith(RobolectricTestRunner::class)
class OfferFleetsAndBookingTest : StartHarness() {

    private fun openRoute(): BookingActivity {
        // A card is added only when none exists, so a test that seeded its own card, such as a
        // declined one, keeps only that card.
        if (backend.cards().isEmpty()) backend.cards().add(JsonParser.parseString(VISA).asJsonObject)
        val home = openHome()
        locate(home)
        chooseAirport(home)
        return home
    }

    /** The offer of the one fleet at €37.64, then Book. */
    private fun book(): BookingActivity {
        // The route's fare for this single offer is expected to show as €37.64, and waiting for it
        // is how each test knows the offer has loaded.
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openRoute()
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        click(home, "Book ride")
        return home
    }

    /**
     * Returns the title of the newest dialog once it is non-empty. It does not check that the
     * dialog is new, so a test that already had a dialog must wait for the next one first, as
     * refusalsShowTheirDialogs does.
     */
    private fun dialogTitle(): String =
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text?.toString()?.takeIf { it.isNotEmpty() } }

    /**
     * Returns the first euro-prefixed text other than other, which lets a test wait for a
     * different fare without knowing its amount.
     */
    private fun price(home: BookingActivity, other: String): String = await { texts(home).firstOrNull { it.startsWith("€") && it != other } }

    @Test
    fun eachFleetHasItsTabAndThePickedOfferIsBooked() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.addOffer("f1", "City Cabs", "o3", "Estate", 4, 4.0, 1.9)
        backend.addOffer("f2", "Airport Vans", "o2", "Van", 7, 6.0, 2.5)
        val home = openRoute()
        // Both fleet names are shown as tabs, and the first fleet's Saloon at €37.64 is shown
        // before any tab is tapped.
        await { texts(home).takeIf { "City Cabs" in it && "Airport Vans" in it && "Saloon" in it && "€37.64" in it } }

        // Switching the tab shows the other fleet's offer at its own fare.
        click(home, "Airport Vans")
        await { texts(home).takeIf { "Van" in it && "Saloon" !in it } }
        // The Van's fare differs from €37.64, so the tab shows its own fleet's price and not the
        // previous one.
        assertNotEquals("€37.64", price(home, "€37.64"))

        // Back on the first fleet, its card opens the fleet's offers; the picked one is priced and booked.
        click(home, "City Cabs")
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        click(home, "Saloon")
        // Tapping the offer card opens a platform AlertDialog that lists the fleet's offers in the
        // order they were added here.
        val list = await { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertEquals(listOf("Saloon", "Estate"), (0 until list.listView.adapter.count).map { list.listView.adapter.getItem(it).toString() })
        // Item 1 is Estate, the offer with id o3.
        shadowOf(list).clickOnItem(1)
        await { texts(home).takeIf { "Estate" in it && "Saloon" !in it } }
        // Waits for a fare other than €37.64 to appear, which shows that the picked Estate has
        // been priced before Book.
        price(home, "€37.64")

        click(home, "Book ride")
        val booking = await { backend.bookings().values.firstOrNull() }
        // o3 in the booking shows that the picked offer was sent, not the one shown first.
        assertEquals("o3", (booking["offer"] as Map<*, *>)["id"])
    }

    @Test
    fun theFleetSwitchedToBeforeBookingForLaterIsBooked() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.addOffer("f2", "Airport Vans", "o2", "Van", 7, 6.0, 2.5)
        val home = openRoute()
        // Book for later is awaited too, so the button exists before the tab changes.
        await { texts(home).takeIf { "Airport Vans" in it && "Book for later" in it } }
        click(home, "Airport Vans")
        await { texts(home).takeIf { "Van" in it && "Saloon" !in it } }

        click(home, "Book for later")
        // The picker is found by its fragment TAG. Its decor view is handed to pickDateAndTime,
        // and two days ahead keeps the chosen 10:30 in the future whenever the test runs.
        val picker = await { (home.supportFragmentManager.findFragmentByTag(PreBookDateTimePickerFragment.TAG) as? DialogFragment)?.dialog?.window?.decorView }
        pickDateAndTime(picker, LocalDate.now().plusDays(2), 10, 30)
        // A trailing bullet marks an option that holds a value; notes and promo code are checked
        // the same way below.
        await { texts(home).takeIf { "Book for later •" in it } }
        // With a time now set, a second tap on Book for later places the booking.
        click(home, "Book for later")
        // o2 shows that the fleet switched to, not the first one, was booked.
        assertEquals("o2", (await { backend.bookings().values.firstOrNull() }["offer"] as Map<*, *>)["id"])
    }

    /**
     * Reads a node's content description, so that a control can be found by its description when
     * it has no text to match.
     */
    private fun SemanticsNode.description() = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString()

    @Test
    fun aNoteToTheDriverIsSavedShownOnTheOfferAndBooked() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openRoute()
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        // No option has a bullet before anything is set, so the bullet checked later comes from
        // this note.
        assertTrue(texts(home).none { it.endsWith(" •") })
        click(home, "Notes to driver")
        // The notes dialog is found by its fragment tag, and its tree is read only once it is
        // showing.
        val notes = await { (home.supportFragmentManager.findFragmentByTag("notes") as? DialogFragment)?.dialog?.takeIf { it.isShowing } }
        val root = notes.window!!.decorView
        // The placeholder text sits below the editable node, so the search climbs to the nearest
        // ancestor that accepts SetText.
        generateSequence(node(root) { it.text() == "Add a note for your driver" }) { it.parent }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Gate 4, blue door"))
        // Save in the notes dialog is matched by content description, not by text.
        click(root) { it.description() == "Save" }
        await { notes.takeIf { !it.isShowing } }
        await { texts(home).firstOrNull { it == "Notes to driver •" } }

        click(home, "Book ride")
        val booking = await { backend.bookings().values.firstOrNull() }
        assertEquals("Gate 4, blue door", booking["notes"])
    }

    @Test
    fun aCouponOfTheAccountIsAppliedToTheOffer() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        // A currency-based discount of 5.0 on fleet f1, expected to show as €5.00 off once it is
        // picked.
        backend.coupons().add(JsonParser.parseString("""{"id":"c1","code":"SAVE5","displayName":"Five off","discount":{"base":"currency","value":5.0},"expirationDate":"2030-01-01T00:00:00Z","fleetId":"f1"}""").asJsonObject)
        val home = openRoute()
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        assertTrue(texts(home).none { it.endsWith(" •") })
        click(home, "Promo code")
        val list = await { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        assertEquals("Five off", list.listView.adapter.getItem(0).toString())
        shadowOf(list).clickOnItem(0)
        await { texts(home).takeIf { "€5.00 off" in it } }
        await { texts(home).firstOrNull { it == "Promo code •" } }
    }

    @Test
    fun withoutFleetsTheSheetShowsTheError() {
        // No offer is added, so backend has no fleet for the route.
        val home = openRoute()
        await { texts(home).takeIf { "Something went wrong" in it } }
        assertTrue("Book ride" !in texts(home))
    }

    @Test
    fun withNoFreeDriverTheFleetQueuesOrRefuses() {
        // With no free driver and the flag true, the booking is still created and the banner says
        // it is queued.
        backend.setFreeDrivers("f1", 0, true)
        val home = book()
        // The banner is read after the booking exists, so that it reflects the answer to the
        // request.
        await { backend.bookings().values.firstOrNull() }
        assertEquals("Booking queued: it waits for the next free driver", await { home.binding.banner.text?.toString()?.takeIf { it.startsWith("Booking queued") } })
    }

    @Test
    fun withNoFreeDriverAndNoQueueNoDriverIsSaid() {
        // With the flag false, the same lack of drivers produces a dialog and no booking.
        backend.setFreeDrivers("f1", 0, false)
        book()
        assertEquals("No drivers available", dialogTitle())
        assertTrue(backend.bookings().isEmpty())
    }

    @Test
    fun aWarningIsConfirmedByBookingAgain() {
        // A booking is already active on this route: the duplicate's "Book anyway" books it.
        backend.bookings()["b0"] = mutableMapOf("status" to "NEW", "offer" to mapOf("id" to "o1"),
            "origin" to mapOf("latitude" to 51.5, "longitude" to -0.12), "destination" to mapOf("latitude" to 51.47, "longitude" to -0.45))
        book()
        // The first Book is answered with a duplicate warning, and b0 remains the only booking
        // until the positive button is pressed.
        assertEquals("Booking already exists", dialogTitle())
        assertEquals(1, backend.bookings().size)
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        // Confirming books again, so the count goes from 1 to 2.
        await { backend.bookings().size.takeIf { it == 2 } }
    }

    @Test
    fun aFareAboveTheAccountsLimitAsksForConfirmation() {
        // With confirmAbove at 20.0, the €37.64 fare is over the limit, so a confirmation comes
        // before any booking is made.
        backend.account()["confirmAbove"] = 20.0
        book()
        assertEquals("Confirm your booking", dialogTitle())
        assertTrue(backend.bookings().isEmpty())
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().values.firstOrNull() }
    }

    @Test
    fun refusalsShowTheirDialogs() {
        // A declined card: the error offers another payment method.
        backend.cards().add(JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030,"declined":true}""").asJsonObject)
        val home = book()
        assertEquals("Something went wrong", dialogTitle())
        // The declined-card dialog is kept so the next dialog can be told apart from it;
        // dialogTitle alone could still read this one.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Change payment method", dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).text.toString())
        dialog.dismiss()

        // The offer is gone from the back end by the time Book is tapped: a validation error.
        backend.cards().clear()
        // The same card without the declined flag, so the second failure comes from the missing
        // fleets and not from the card.
        backend.cards().add(JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject)
        // Clearing the fleets removes the offer behind the sheet that is already shown.
        backend.fleets().clear()
        click(home, "Book ride")
        // Waits for a dialog other than the dismissed one before its title is read.
        await { ShadowDialog.getLatestDialog().takeIf { it !== dialog } }
        assertEquals("Something went wrong", dialogTitle())
        assertTrue(backend.bookings().isEmpty())
    }

    @Test
    fun withoutASavedCardBookOpensThePaymentMethods() {
        val home = book2OnCardRemoved()
        // The screen opened, past any intent without a component that the home started before it.
        assertEquals("com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity",
            await { generateSequence { shadowOf(home).nextStartedActivity }.firstNotNullOfOrNull { it.component?.className } })
        assertTrue(backend.bookings().isEmpty())
    }

    /**
     * Like book, but the cards are removed after the fare shows and before Book is tapped, so the
     * home loaded with a card that is then gone.
     */
    private fun book2OnCardRemoved(): BookingActivity {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openRoute()
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        backend.cards().clear()
        click(home, "Book ride")
        return home
    }

    @Test
    fun anUnansweredRequestShowsTheGenericError() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openRoute()
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        // Closing backend after the fare is shown makes only the booking request fail.
        backend.close()
        click(home, "Book ride")
        assertEquals("Something went wrong", dialogTitle())
    }
}
