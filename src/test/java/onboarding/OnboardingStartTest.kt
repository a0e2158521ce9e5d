package onboarding

import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.onboarding.presentation.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

/**
 * Onboarding from the program's start: a signed-in passenger who hasn't finished it goes through
 * names, terms and payment method, and lands on the booking home from then on.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartTest : StartHarness() {

    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        .let { launcher -> await { shadowOf(launcher.application).nextStartedActivity } }

    @Test
    fun stepsInTurnRegisterTheNamesAndOpenBookingFromThenOn() {
        signIn("rider-2")
        val toOnboarding = launch()
        assertEquals(OnboardingActivity::class.java.name, toOnboarding.component?.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, toOnboarding).setup().get()

        type(onboarding, "First name", " Ada ")
        type(onboarding, "Last name", "Lovelace")
        click(onboarding, "Continue")
        await { backend.registration()["lastName"] }
        assertEquals("Ada", backend.registration()["firstName"])

        click(onboarding, "Accept and continue")
        click(onboarding, "Skip for now")
        val toBooking = await { shadowOf(onboarding.application).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, toBooking.component?.className)
        assertTrue(onboarding.isFinishing)

        assertEquals(BookingActivity::class.java.name, launch().component?.className)
    }
}
