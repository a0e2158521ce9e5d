/*
 * Walks from the history list to the edit screen of a BOOKED ride whose origin carries the airport
 * location type, then opens the flight dialog from "Add flight details". It fills airline, flight
 * number and terminal through Compose SetText actions and sets the arrival time through the
 * platform's time picker, then saves. The flight shows on the edit screen first, and the back-end
 * booking gains a properties.flightInfo map only after "Save changes". Nodes are matched by text
 * or content description through the text extension, and clicks go through the harness's predicate
 * click.
 */
package prebooking

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.prebooking.history.PrebookingEditFlightFragment
import app.prebooking.history.PrebookingEditFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * The flight of a ride booked for later from the airport: the change's flight row opens the flight
 * tracker over the edit screen; its Save puts the flight on the changed booking, which Save sends.
 */
@RunWith(RobolectricTestRunner::class)
class PrebookingFlightTest : StartHarness() {

    private fun edit(history: FragmentActivity) = history.supportFragmentManager.findFragmentByTag(PrebookingEditFragment.TAG) as? PrebookingEditFragment

    /**
     * Falls back to the content description, so nodes labelled only that way still match by name.
     */
    private fun SemanticsNode.text() =
        (config.getOrNull(SemanticsProperties.Text) ?: config.getOrNull(SemanticsProperties.ContentDescription))?.joinToString()

    private fun clickIn(root: View, text: String) = click(root) { it.text() == text }

    /** Types [value] into the field showing [shown]: its placeholder while empty. */
    private fun field(root: View, shown: String, value: String) {
        // A field matches by its SetText action and either its editable text (once filled) or a
        // child showing the placeholder (while empty).
        val field = await {
            nodes(root).firstOrNull { node ->
                SemanticsActions.SetText in node.config &&
                    (node.config.getOrNull(SemanticsProperties.EditableText)?.text == shown || node.children.any { it.text() == shown })
            }
        }
        // Invoking SetText replaces the field's whole content rather than appending keystrokes.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    @Test
    fun theFlightSavedOnTheChangeIsSentWithIt() {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        // The origin's airport location type is what the test expects the edit screen to answer
        // with "Add flight details".
        backend.bookings()["pre-1"] = mutableMapOf(
            "status" to "BOOKED", "pickupTime" to OffsetDateTime.now().plusDays(2).withNano(0).toString(),
            "origin" to mapOf("address" to "Heathrow Terminal 2", "latitude" to 51.47, "longitude" to -0.45, "locationTypes" to listOf("airport")),
            "destination" to mapOf("address" to "1 Test Street, London", "latitude" to 51.5, "longitude" to -0.12),
            "offer" to mapOf("id" to "o1", "name" to "Saloon", "fleetId" to "f1"),
        )
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        click(history, "Active")
        await(400) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); texts(history).takeIf { "Heathrow Terminal 2" in it } }
        click(history, "Heathrow Terminal 2")
        await { texts(history).takeIf { "Pre-booked ride" in it && "Edit" in it } }
        click(history, "Edit")
        await { edit(history)?.view?.let { nodes(it).mapNotNull { n -> n.text() } }?.takeIf { "Add flight details" in it } }
        clickIn(edit(history)!!.requireView(), "Add flight details")

        // The flight dialog is a child of the edit fragment and is taken only once showing. Its
        // decor view roots the searches that follow.
        val dialog = await {
            edit(history)!!.childFragmentManager.findFragmentByTag(PrebookingEditFlightFragment.TAG)
                ?.let { it as PrebookingEditFlightFragment }?.dialog?.takeIf { it.isShowing }?.window?.decorView
        }
        field(dialog, "Airline", "Lufthansa")
        field(dialog, "Flight number", "lh903")
        field(dialog, "Terminal", "2")
        // The "Arrival time" text node has no click action of its own, so the walk climbs its
        // parents to the first node with the Button role and invokes that node's OnClick.
        generateSequence(await { nodes(dialog).firstOrNull { it.text() == "Arrival time" } }) { it.parent }
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!.invoke()
        val picker = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        // Sets 14:05 and commits it with the positive button, as a user would.
        picker.updateTime(14, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Matching "2:05" by contains accepts both "14:05" and a 12-hour "2:05" display.
        await { nodes(dialog).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text?.contains("2:05") == true } }
        clickIn(dialog, "Save")
        await { Unit.takeIf { edit(history)!!.childFragmentManager.findFragmentByTag(PrebookingEditFlightFragment.TAG) == null } }
        // The change shows the flight, and nothing reaches the back end before Save.
        await { nodes(edit(history)!!.requireView()).mapNotNull { it.text() }.takeIf { texts -> texts.any { "LH903" in it } } }
        // Before "Save changes" the stored booking has no properties key at all.
        assertTrue("properties" !in backend.bookings()["pre-1"]!!)

        clickIn(edit(history)!!.requireView(), "Save changes")
        await { Unit.takeIf { edit(history) == null } }
        val flight = (backend.bookings()["pre-1"]!!["properties"] as Map<*, *>)["flightInfo"] as Map<*, *>
        // "lh903" was typed in lower case, so the stored "LH903" shows the number was upper-cased
        // on the way.
        assertEquals("LH903", flight["number"])
        assertEquals("Lufthansa", flight["airline"])
        assertEquals("2", flight["terminal"])
        // The pattern accepts the arrival time in either 24-hour or 12-hour form.
        assertTrue(flight["arrivalTime"].toString(), Regex("(14|2):05").containsMatchIn(flight["arrivalTime"].toString()))
    }
}
