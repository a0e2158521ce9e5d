package offer

import android.widget.TextView
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.questions.presentation.QuestionsFlowActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.After
import start.StartHarness

/** The offer's Book, the questions flow it opens, and frames while the offer's Book spins under the flow. */
abstract class CustomFieldsHarness : StartHarness() {

    /**
     * Book spins on the offer while the questions flow is open (the home stays resumed here), so
     * frames are paused from Book on and [frames] lets them run a little at a time.
     */
    protected fun book(home: BookingActivity) {
        ShadowChoreographer.setPaused(true)
        click(home, "Book ride")
    }

    /** Once nothing spins, frames run freely again and the one due runs (Compose keeps its frame clock in statics). */
    @After
    fun framesAgain() {
        ShadowChoreographer.setPaused(false)
        ShadowLooper.idleMainLooper()
    }

    protected fun <T> frames(read: () -> T?): T {
        repeat(200) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    protected fun questionsOpened(home: BookingActivity): QuestionsFlowActivity {
        val intent = await { shadowOf(home.application).nextStartedActivity?.takeIf { it.component?.className == QuestionsFlowActivity::class.java.name } }
        return Robolectric.buildActivity(QuestionsFlowActivity::class.java, intent).setup().get()
    }

    protected fun dialogMessage(): String =
        await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message)?.text?.toString()?.takeIf { it.isNotEmpty() } }
}

/**
 * The questions the account's configuration asks (custom fields): Book opens the questions flow
 * first; a required answer left empty is refused there; saved answers go on to the booking, which
 * carries them. Closed without answers (CustomFieldsClosedTest), nothing is booked and Book is free again.
 */
@RunWith(RobolectricTestRunner::class)
class CustomFieldsTest : CustomFieldsHarness() {

    @Test
    fun theAnswersAreAskedBeforeBookAndTheBookingCarriesThem() {
        backend.questions().ask("cost-centre", "Cost centre", true)
        backend.questions().ask("reference", "Reference", false)
        val home = openOffer()
        book(home)
        val flow = questionsOpened(home)
        frames { texts(flow).takeIf { "Cost centre (required)" in it && "Reference" in it } }
        assertTrue(backend.bookings().isEmpty())

        type(flow, "Reference", "Trip 7")
        click(flow, "Save")
        assertEquals("Some details are missing or wrong. Please check them and try again.", dialogMessage())
        assertFalse(flow.isFinishing)
        ShadowDialog.getLatestDialog().dismiss()

        type(flow, "Cost centre (required)", "CC-42")
        click(flow, "Save")
        val booking = frames { backend.bookings().values.firstOrNull() }
        assertEquals(mapOf("cost-centre" to "CC-42", "reference" to "Trip 7"), booking["bookingQuestions"])
        assertTrue(flow.isFinishing)
        frames { texts(home).takeIf { "Saloon" !in it } }
    }

}

/** In a class (and JVM) of its own: a second booking home after a paused spinner finds Compose's frame clock stuck. */
@RunWith(RobolectricTestRunner::class)
class CustomFieldsClosedTest : CustomFieldsHarness() {

    @Test
    fun closedWithoutAnswersNothingIsBooked() {
        backend.questions().ask("cost-centre", "Cost centre", true)
        val home = openOffer()
        book(home)
        val flow = questionsOpened(home)
        frames { texts(flow).takeIf { "Cost centre (required)" in it } }
        click(flow, "Close")
        frames { flow.isFinishing.takeIf { it } }
        // Book waits no more, and nothing was booked.
        frames { texts(home).takeIf { "Book ride" in it } }
        assertTrue(backend.bookings().isEmpty())
    }
}
