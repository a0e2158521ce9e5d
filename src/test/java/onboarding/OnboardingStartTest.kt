/*
 * Robolectric tests that drive the launcher, the onboarding activity and the card form activity
 * against the fake back end that StartHarness provides, as `backend`. Each test calls signIn
 * before launch, because the launcher's first started intent is what gets asserted. Activities
 * built separately here are not linked, so a result comes back only when it is handed to
 * onboarding with receiveResult and the same intent the form was started with. Assertions read
 * both the screens, through texts and nodes, and the back end's records of the registration and
 * the cards.
 */
package onboarding

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity
import com.google.gson.JsonParser
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * Onboarding from the program's start: a signed-in passenger who hasn't finished it goes through
 * names, terms and payment method, and lands on the booking home from then on.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest : StartHarness() {

    /**
     * Returns the intent the launcher starts, not an activity; callers check its component and may
     * build the started activity from it.
     */
    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        .let { launcher -> await { shadowOf(launcher.application).nextStartedActivity } }

    @Test
    fun stepsInTurnRegisterTheNamesAndOpenBookingFromThenOn() {
        signIn("rider-2")
        val toOnboarding = launch()
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component?.className)
        // Built from the launcher's own intent, so onboarding gets whatever extras the launcher
        // put there.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().get()

        type(onboarding, "First name", " Ada ")
        type(onboarding, "Last name", "Lovelace")
        click(onboarding, "Continue")
        // Waits on lastName, the second field typed, before firstName is checked.
        await { backend.registration()["lastName"] }
        assertEquals("Ada", backend.registration()["firstName"])

        // Accepting the terms and skipping the payment step finishes onboarding: the next start is
        // the booking home, and onboarding itself is finishing.
        click(onboarding, "Accept and continue")
        click(onboarding, "Skip for now")
        val toBooking = await { shadowOf(onboarding.application).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, toBooking.component?.className)
        assertTrue(onboarding.isFinishing)

        // A fresh launch with the same back end now goes straight to booking, so the finished
        // onboarding is remembered.
        assertEquals(BookingActivity::class.java.name, launch().component?.className)
    }

    /** A passenger who has given names and accepted the terms, on the payment method step. */
    private fun toPaymentStep(): OnboardingActivity {
        // Follows the same steps as the first test; "Skip for now" being visible marks the payment
        // step.
        signIn("rider-2")
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
        type(onboarding, "First name", "Ada")
        type(onboarding, "Last name", "Lovelace")
        click(onboarding, "Continue")
        click(onboarding, "Accept and continue")
        await { texts(onboarding).takeIf { "Skip for now" in it } }
        return onboarding
    }

    /**
     * Semantics nodes come in order, with each label before its field, so this skips every node
     * before the [title] label and sets text on the first node after it that accepts SetText. The
     * outer await waits until the label exists at all.
     */
    private fun AddPaymentMethodFlowActivity.fill(title: String, value: String) {
        val fields = await { nodes(window.decorView).takeIf { it.any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == title } } }
        fields.dropWhile { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() != title }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    @Test
    fun aCardSavedFromThePaymentStepCompletesOnboarding() {
        val onboarding = toPaymentStep()
        click(onboarding, "Credit or debit card")
        val toForm = await { shadowOf(onboarding).nextStartedActivityForResult }
        assertEquals(AddPaymentMethodFlowActivity::class.java.name, toForm.intent.component?.className)

        val form = Robolectric.buildActivity(AddPaymentMethodFlowActivity::class.java, toForm.intent).setup().get()
        // The COUNTRY field can only take "United Kingdom" once the country list has loaded.
        await { form.viewModel.countries.takeIf { it.isNotEmpty() } }
        form.fill("NAME ON CARD", "Ada Lovelace")
        form.fill("CARD NUMBER", "4242424242424242")
        form.fill("MM/YY", "1230")
        form.fill("CVC", "123")
        form.fill("COUNTRY", "United Kingdom")
        form.fill("ZIP OR POSTAL CODE", "sw1a 1aa")
        click(form, "Save")
        // takeIf turns false into null, so the wait lasts until the form finishes after Save.
        await { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // Exactly one card ends up at the back end.
        assertEquals(1, backend.cards().size)

        shadowOf(onboarding).receiveResult(toForm.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // Other activities may be started first, so the started intents are filtered until one is
        // for BookingActivity.
        val toBooking = await { shadowOf(onboarding.application).nextStartedActivity?.takeIf { it.component?.className == BookingActivity::class.java.name } }
        assertEquals(BookingActivity::class.java.name, toBooking.component?.className)
    }

    @Test
    fun leavingTheCardFormUnsavedKeepsThePaymentStep() {
        val onboarding = toPaymentStep()
        click(onboarding, "Credit or debit card")
        val toForm = await { shadowOf(onboarding).nextStartedActivityForResult }
        val form = Robolectric.buildActivity(AddPaymentMethodFlowActivity::class.java, toForm.intent).setup().get()

        // Invokes the toolbar's left button, the form's way out without saving; the wait lasts
        // until that button exists.
        await { form.viewModel.toolbarState.value.leftButton?.onClick }.invoke()
        await { form.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
        shadowOf(onboarding).receiveResult(toForm.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        // Staying on the step can't be awaited, so the main looper is idled ten times, 50 ms
        // apart, to let late work land before the checks.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertTrue("Skip for now" in texts(onboarding))
        assertFalse(onboarding.isFinishing)
    }

    @Test
    fun withACardSavedAtTheBackEndThePaymentStepOffersNoCardRow() {
        // Seeded before onboarding starts, so the saved methods' answer already holds this card.
        backend.cards() += JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject
        val onboarding = toPaymentStep()
        // The card row would come with the saved methods' answer, on the loopback.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // The message puts the screen's texts into a failure report.
        assertFalse(texts(onboarding).toString(), "Credit or debit card" in texts(onboarding))
    }
}
