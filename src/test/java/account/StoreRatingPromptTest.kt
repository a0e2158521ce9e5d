package account

import android.app.Dialog
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import app.result.Result
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * The store rating prompt over the booking home, opened by the booking navigator's
 * goToStoreRatingPrompt as a ride's rating asks for it; and the rules that decide whether it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StoreRatingPromptTest : StartHarness() {

    private val component get() = (RuntimeEnvironment.getApplication() as PassengerAppApplication).component

    /** Whether the prompt would show after [rating] stars. */
    private fun shouldShow(rating: Int) =
        (runBlocking { component.ratingPromptRepository().shouldShowRatingPrompt(rating) } as? Result.ResultSuccess<Boolean>)?.data

    @Test
    fun yesOpensTheStorePageAndThePromptNeverComesBack() {
        val home = openHome()
        runBlocking { home.bookingCoordinator.goToStoreRatingPrompt() }
        val dialog: Dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("Enjoying the app?", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())

        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        val store = await { shadowOf(home.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
        await { shouldShow(5)?.takeIf { !it } }
    }

    /** From a fresh install, where nothing is stored yet. */
    @Test
    fun itShowsAboveThreeStarsOncePerVersionUntilAccepted() {
        openHome()
        assertEquals(false, shouldShow(3))
        assertEquals(true, shouldShow(4))
        runBlocking { component.ratingPromptRepository().recordPromptShown() }
        assertEquals(false, shouldShow(5))
    }
}
