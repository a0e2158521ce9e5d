package sidemenu

import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.menu.MenuFragment
import app.onboarding.OnboardingPreferencesImpl
import app.result.Result
import app.security.PreferencesSecureStorage
import app.security.get
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import signin.StandInLoginRepository
import start.StartHarness

/**
 * The side menu over the booking home, from the program's start: its header is the back end's
 * profile, and "Change account" leads to the account selector, which switches the account in use.
 */
@RunWith(RobolectricTestRunner::class)
class MenuTest : StartHarness() {

    private val application get() = RuntimeEnvironment.getApplication() as PassengerAppApplication
    /**
     * Builds a new storage wrapper over the application on every access.
     */
    private val storage get() = PreferencesSecureStorage(application)

    /** Signs in the account [subject], whose id token names it by [email]. */
    private fun signIn(subject: String, email: String) {
        // Each token part is URL-safe Base64 with no padding or line breaks, as a JWT segment is
        // encoded.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // The token is unsigned: a header naming no algorithm, a payload with subject and email,
        // and an empty signature after the final dot.
        val token = part("""{"alg":"none"}""") + "." + part("""{"sub":"$subject","email":"$email"}""") + "."
        val answer = Intent().setData(Uri.parse("https://app.invalid/redirect?id_token=$token"))
        runBlocking { StandInLoginRepository(storage, application.component.activityProvider.get()).handleRedirect(answer) }
    }

    private fun openMenu(): BookingActivity {
        // Marks onboarding done so the launcher goes on to the booking home. The caller must
        // already have signed in.
        runBlocking { OnboardingPreferencesImpl(storage).setOnboardingComplete() }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toBooking = await { shadowOf(launcher.application).nextStartedActivity }
        val home = Robolectric.buildActivity(BookingActivity::class.java, toBooking).setup().get()
        home.binding.menuButton.performClick()
        // The menu opens asynchronously. takeIf turns a still-false flag into null, so await keeps
        // polling.
        await { home.menuViewModel.menuOpen.value?.takeIf { it } }
        return home
    }

    @Test
    fun theHeaderShowsTheProfilesNameAndATapClosesTheMenu() {
        signIn("rider-1", "ada@example.com")
        backend.personal().putAll(mapOf("firstName" to "Ada", "lastName" to "Lovelace"))
        backend.account()["type"] = 1
        val home = openMenu()

        await { texts(home).takeIf { "Ada Lovelace" in it } }
        click(home, "Ada Lovelace")
        await { home.menuViewModel.menuOpen.value?.takeIf { !it } }
    }

    @Test
    fun aBusinessHeaderShowsItsAccountAndOpensTheProfile() {
        signIn("rider-1", "ada@example.com")
        backend.personal().putAll(mapOf("firstName" to "Ada", "lastName" to "Lovelace"))
        backend.account().putAll(mapOf("type" to 2, "accountName" to "Acme Ltd"))
        val home = openMenu()

        click(home, "Acme Ltd")
        // The started-activity queue can hold other starts, so polling goes on until one targets
        // the profile screen.
        val next = await { shadowOf(home).nextStartedActivity?.takeIf { it.component?.className == ProfileActivity::class.java.name } }
        assertEquals(ProfileActivity::class.java.name, next.component?.className)
    }

    @Test
    fun changeAccountOffersTheOtherAccountAndSwitchesToIt() {
        signIn("rider-1", "ada@example.com")
        // Signing in a second account gives the selector another account to offer.
        signIn("rider-2", "ada@acme.example")
        val home = openMenu()

        click(home, "Change account")
        await { home.menuViewModel.menuOpen.value?.takeIf { !it } }
        // The account selector is a MenuFragment shown as a dialog, so its texts live in the
        // dialog window's decor view, not in the activity's.
        val selector = await { home.supportFragmentManager.fragments.filterIsInstance<MenuFragment>().firstOrNull()?.dialog?.window?.decorView }
        await { texts(selector).takeIf { "ada@example.com" in it } }
        assertTrue(texts(selector).toString(), "Switch account" in texts(selector))

        click(selector, "ada@example.com")
        // The selector counts as closed once no MenuFragment remains in the fragment manager.
        await { home.supportFragmentManager.fragments.none { it is MenuFragment }.takeIf { it } }
        // The cast throws if the stored read did not succeed.
        assertEquals("rider-1", (storage.get<String>("LOGGED_IN_USER_ID") as Result.ResultSuccess).data)
        assertEquals("rider-1", application.component.bookingDraftStore.get().bookingAccount?.id)
    }

    @Test
    fun withOneAccountTheMenuOffersToAddABusinessOneInsteadOfChangingAccount() {
        signIn("rider-1", "ada@example.com")
        val home = openMenu()

        await { texts(home).takeIf { "Add business account" in it } }
        assertFalse("Change account" in texts(home))
    }
}
