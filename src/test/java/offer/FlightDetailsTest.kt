/*
 * Fills in the flight information dialog on the booking offer through Compose semantics actions,
 * and checks what reaches backend's booking. openFlight finds the FlightInfoDialogFragment among
 * the home's child fragments and returns the decor view of its dialog once it is showing. field
 * finds an editable node by its placeholder or current text and sets a value; clickable and
 * saveEnabled climb from a text to its clickable ancestor and read its Disabled flag. One test
 * saves a full entry and reads properties.flightInfo from the booking. The other checks which
 * flight numbers enable Save, then skips and expects no flightInfo.
 */
package offer

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.caltarix.FlightInfoDialogFragment
import com.belronex.booking.presentation.BookingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartHarness
import start.text

/**
 * The offer's flight details: airline, flight number (Save only for a flight number), arrival time
 * from the time picker and terminal; saved, the offer's option shows it and the booking carries it;
 * skipped, the booking has none.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsTest : StartHarness() {

    private fun openFlight(home: BookingActivity): View {
        click(home, "Flight details")
        return await {
            // The fragment lives in a child fragment manager, so only that second level is
            // searched. The chain returns null until the dialog is showing, which keeps await
            // waiting.
            home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FlightInfoDialogFragment>()
                .firstOrNull()?.dialog?.takeIf { it.isShowing }?.window?.decorView
        }
    }

    /** Types [value] into the field showing [shown]: its placeholder while empty, else its text. */
    private fun field(root: View, shown: String, value: String) {
        // A node matches if it accepts SetText and either its EditableText equals shown or one of
        // its children shows that text, which covers an empty field that displays only its label.
        val field = await {
            nodes(root).firstOrNull { node ->
                SemanticsActions.SetText in node.config &&
                    (node.config.getOrNull(SemanticsProperties.EditableText)?.text == shown || node.children.any { it.text() == shown })
            }
        }
        // SetText replaces the field's whole content, so the value is written rather than
        // appended.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    private fun clickable(root: View, text: String): SemanticsNode =
        generateSequence(node(root) { it.text() == text }) { it.parent }.first { SemanticsActions.OnClick in it.config }

    /**
     * Save counts as enabled when its clickable ancestor lacks the Disabled property.
     */
    private fun saveEnabled(root: View): Boolean = SemanticsProperties.Disabled !in clickable(root, "Save").config

    @Test
    fun savedFlightDetailsShowOnTheOfferAndAreBooked() {
        val home = openOffer()
        val dialog = openFlight(home)
        field(dialog, "Airline", "Lufthansa")
        field(dialog, "Flight number", "lh903")
        field(dialog, "Terminal", "2")
        // The arrival time's row is a button that opens the time picker; its text can't be typed into.
        generateSequence(node(dialog) { it.text() == "Arrival time" }) { it.parent }.first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The picker is a platform TimePickerDialog, so it is driven through updateTime and its
        // positive button rather than through semantics.
        val picker = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        // updateTime takes 24-hour values: 14 and 5 mean 14:05.
        picker.updateTime(14, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The field is expected to show 2:05; 14:05 would not match, because it does not contain
        // 2:05, so this expects the 12-hour form.
        await { nodes(dialog).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.contains("2:05") == true } }
        clickable(dialog, "Save").config[SemanticsActions.OnClick].action!!.invoke()
        await { texts(home).firstOrNull { it == "Flight details •" } }

        click(home, "Book ride")
        val booking = await { backend.bookings().values.firstOrNull() }
        // flightInfo sits inside the booking's properties map. Either cast throws if its key is
        // missing.
        val flight = (booking["properties"] as Map<*, *>)["flightInfo"] as Map<*, *>
        // The lower-case lh903 typed above arrives upper-cased as LH903.
        assertEquals("LH903", flight["number"])
        assertEquals("Lufthansa", flight["airline"])
        assertEquals("2", flight["terminal"])
        // The regex accepts 14:05 or 2:05 in the arrival time that was sent, so the check holds
        // for either clock format.
        assertTrue(flight["arrivalTime"].toString(), Regex("(14|2):05").containsMatchIn(flight["arrivalTime"].toString()))
    }

    @Test
    fun onlyAFlightNumberCanBeSavedAndSkipLeavesTheBookingWithoutAFlight() {
        val home = openOffer()
        val dialog = openFlight(home)
        // shown starts as the field's placeholder and then follows its text, because field finds
        // the node by what it currently displays.
        var shown = "Flight number"
        // Each pair is an input and whether Save is expected to be enabled for it. For example,
        // 903 and 12345 are refused, while lh903, u2 8011, BAW12A and 4U12 are accepted.
        for ((number, valid) in listOf("903" to false, "lh903" to true, "LH" to false, "u2 8011" to true, "LH90345" to false, "BAW12A" to true, "L-903" to false, "4U12" to true, "12345" to false)) {
            field(dialog, shown, number)
            // The field shows its content upper-cased, so the next lookup uses that form: u2 8011
            // is then found as U2 8011.
            shown = number.uppercase()
            await { nodes(dialog).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == shown } }
            // number is the assertion message, so a failure names the input whose Save state was
            // wrong.
            assertEquals(number, valid, saveEnabled(dialog))
        }
        clickable(dialog, "Skip").config[SemanticsActions.OnClick].action!!.invoke()
        // Skip closes the dialog; await waits until the latest dialog is no longer showing.
        await { ShadowDialog.getLatestDialog()?.takeIf { !it.isShowing } }
        assertTrue("Flight details" in texts(home))
        click(home, "Book ride")
        val booking = await { backend.bookings().values.firstOrNull() }
        // Passes when properties is absent, and when it is present without flightInfo.
        assertFalse(booking.containsKey("properties") && (booking["properties"] as Map<*, *>).containsKey("flightInfo"))
    }
}
