/*
 * Robolectric tests that go from the booking home's Pair & Pay entry to the code step and check
 * the code rules the fake back end enforces. street seeds the feature flag and two taxis.
 * openCodeStep searches "ab12", checks that only AB12 CDE is found, picks it and returns the code
 * fragment. The back end's pairing intent, looked up by its key, gives each test its code and lets
 * it watch the intent's status, resend count and the taxi's paired flag. A test can change limits
 * like maxAttempts or maxResends before the home opens, and then checks how the screen and the
 * back end react.
 */
package pairing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import booking.pairing.ResendTimeoutTask
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.codevalidation.PairingCodeValidationFragment
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * Pair & Pay from the program's start: with the back end's feature on, the booking home's entry
 * opens the taxi search; a taxi found by its registration is picked, and the code its driver's
 * screen shows pairs the passenger with it. Then the code step's rules: a wrong code, too many wrong
 * codes, the resend's cool-down and maximum.
 */
@RunWith(RobolectricTestRunner::class)
class PairPayStartTest : StartHarness() {

    /** From the home's entry to the code step of the taxi AB12 CDE; [whileAsked] runs before the back end's answer. */
    private fun openCodeStep(home: BookingActivity, whileAsked: () -> Unit = {}): PairingCodeValidationFragment {
        // The entry shows only once the feature flag is read, so the wait is for VISIBLE before
        // clicking.
        await { home.findViewById<Button>(R.id.pair_pay_entry).takeIf { it.visibility == View.VISIBLE } }.performClick()
        await { home.supportFragmentManager.fragments.firstOrNull { it is PairingInfoSelectionFragment }?.view }
        home.findViewById<EditText>(R.id.search_query).setText("ab12")
        await { home.findViewById<Button>(R.id.search_button).takeIf { it.isEnabled } }.performClick()
        val list = home.findViewById<RecyclerView>(R.id.suggestions)
        val row = await { list.findViewHolderForAdapterPosition(0)?.itemView }
        // Of the two seeded taxis, "ab12" must match only AB12 CDE.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("AB12 CDE", row.findViewById<TextView>(R.id.registration).text.toString())
        row.performClick()
        // Runs after the taxi is picked and before the code step is awaited, so the caller can act
        // while the pairing request is under way.
        whileAsked()
        // Only a fragment whose view exists counts; the nullable cast lets await keep polling.
        return await { home.supportFragmentManager.fragments.firstOrNull { it is PairingCodeValidationFragment && it.view != null } as PairingCodeValidationFragment? }
    }

    private fun street() {
        // Both taxis share the fleet and the position, so the search alone must tell them apart.
        backend.features()["isPairAndPayEnabled"] = true
        backend.pairing().addTaxi("ride-7", "f1", "Toyota", "Prius", "Silver", "AB12 CDE", "Alex Driver", 51.5, -0.12)
        backend.pairing().addTaxi("ride-8", "f1", "Skoda", "Octavia", "Black", "XY34 ZZZ", "Sam Driver", 51.5, -0.12)
    }

    private fun typeCode(home: BookingActivity, code: String) {
        home.findViewById<EditText>(R.id.pairing_code).setText(code)
        // The submit button is clicked only once it is enabled by the typed code.
        await { home.findViewById<Button>(R.id.submit_button).takeIf { it.isEnabled } }.performClick()
    }

    @Test
    fun theDriversCodePairsThePassengerWithTheTaxiFound() {
        street()
        val home = openHome()
        val code = openCodeStep(home)
        // The code step shows the picked taxi's driver.
        assertEquals("Alex Driver", home.findViewById<TextView>(R.id.driver_name).text.toString())
        val intent = await { backend.pairing().intents().keys.firstOrNull() }

        typeCode(home, backend.pairing().code(intent))
        // The right code confirms the intent and marks ride-7 as paired at the back end.
        await { backend.pairing().intents().getValue(intent)["status"].takeIf { it == "CONFIRMED" } }
        assertEquals(true, backend.pairing().taxis().getValue("ride-7")["paired"])
        // The confirmation shows, then the pairing screens close and the paired ride's destination is asked for.
        await(100) { home.supportFragmentManager.fragments.none { it is PairingCodeValidationFragment || it is PairingInfoSelectionFragment }.takeIf { it } }
        assertFalse(code.isAdded)
        assertTrue(home.supportFragmentManager.fragments.any { it is addresssearch.AddressSearchFragment<*> })
    }

    @Test
    fun theCodeStepAnsweredWhileTheHomeIsStoppedShowsOnceItIsStartedAgain() {
        street()
        val home = openHome()
        openCodeStep(home) {
            // The passenger sends the app to the background before the pairing's answer comes.
            homeScreen.pause().stop().saveInstanceState(Bundle())
            val search = home.supportFragmentManager.fragments.first { it is PairingInfoSelectionFragment } as PairingInfoSelectionFragment
            // Waits while the home is stopped until no suggestion is selected, and only then
            // starts the home again.
            await { search.viewModel.suggestions.value?.none { it.isSelected }?.takeIf { it } }
            homeScreen.start().resume()
        }
        // The code step, with its driver, is shown after the restart.
        assertEquals("Alex Driver", home.findViewById<TextView>(R.id.driver_name).text.toString())
    }

    @Test
    fun withPairAndPayOffTheHomeHasNoEntry() {
        // No feature flag is set here, only a taxi.
        backend.pairing().addTaxi("ride-7", "f1", "Toyota", "Prius", "Silver", "AB12 CDE", "Alex Driver", 51.5, -0.12)
        val home = openHome()
        // The entry's GONE may already hold before anything loads, so after the locate button
        // shows, the looper is idled ten times to let late updates land first.
        await { home.binding.locateMeButton.takeIf { it.visibility == View.VISIBLE } }
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertEquals(View.GONE, home.findViewById<Button>(R.id.pair_pay_entry).visibility)
    }

    @Test
    fun aWrongCodeShowsItsErrorAndTooManyEndThePairing() {
        street()
        backend.pairing().maxAttempts = 2
        val home = openHome()
        openCodeStep(home)
        val intent = await { backend.pairing().intents().keys.firstOrNull() }
        // Chooses a code that surely differs from the real one: "2222" when the real code is
        // "1111", else "1111".
        val wrong = if (backend.pairing().code(intent) == "1111") "2222" else "1111"

        typeCode(home, wrong)
        assertEquals("That code is not right. Please check it and try again.",
            await { home.findViewById<TextView>(R.id.pairing_error).takeIf { it.visibility == View.VISIBLE }?.text?.toString() })
        // One wrong code out of the two allowed shows the error but leaves the intent OPEN.
        assertEquals("OPEN", backend.pairing().intents().getValue(intent)["status"])

        // The second wrong code reaches maxAttempts: the intent is ENDED and a dialog says so.
        typeCode(home, wrong)
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals("ENDED", backend.pairing().intents().getValue(intent)["status"])
        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        // Starting again: the code step closes, the taxi search stays.
        await { home.supportFragmentManager.fragments.none { it is PairingCodeValidationFragment }.takeIf { it } }
        // Starting again returns to the taxi search, not to the home.
        assertTrue(home.supportFragmentManager.fragments.any { it is PairingInfoSelectionFragment })
    }

    @Test
    fun aResentCodeWaitsItsCoolDownAndStopsAtTheMaximum() {
        street()
        // Only one resend is allowed, so the second tap hits the maximum.
        backend.pairing().maxResends = 1
        val home = openHome()
        val fragment = openCodeStep(home)
        val intent = await { backend.pairing().intents().keys.firstOrNull() }
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        val resend = { toolbar.menu.findItem(R.id.menu_resend) }
        await { resend().takeIf { it.isEnabled } }

        // Triggers the menu item as a tap would; the back end then counts one resend.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_resend, 0))
        await { backend.pairing().intents().getValue(intent)["resends"].takeIf { it == 1 } }
        // The cool-down: no resend until its timer runs out.
        val timer = await { fragment.viewModel.resendTimer }
        // Once the request has settled, the running cool-down keeps resend disabled.
        await { fragment.viewModel.isRequestInFlight.value?.not()?.takeIf { it } }
        assertFalse(resend().isEnabled)
        // Cancels the real timer and runs its task by hand, so the cool-down ends without waiting
        // for it.
        timer.cancel()
        ResendTimeoutTask(fragment.viewModel).run()
        await { resend().takeIf { it.isEnabled } }

        // The back end's maximum reached: no timer, and the resend stays off.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_resend, 0))
        // The second resend is refused: the view model notes the maximum, starts no timer, and the
        // back end's count stays at 1.
        await { fragment.viewModel.maxResendReached.takeIf { it } }
        await { fragment.viewModel.isRequestInFlight.value?.not()?.takeIf { it } }
        assertNull(fragment.viewModel.resendTimer)
        assertFalse(resend().isEnabled)
        assertEquals(1, backend.pairing().intents().getValue(intent)["resends"])
        // The code field is still there, so the pairing goes on after the refused resend.
        assertNotNull(home.findViewById<View>(R.id.pairing_code))
    }
}
