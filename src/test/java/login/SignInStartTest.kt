/*
 * Both tests go from the launcher to login by building LoginActivity from the intent the launcher
 * started. Each then presses a Compose button and waits for an activity started for result with
 * request code 444, a view intent whose account_type query parameter names the kind of sign-in.
 * The first test feeds back an OK result whose data URI carries an id_token from idToken. It then
 * expects a fresh launcher start, the login finishing and a personal_login analytics entry. The
 * second test checks only the business variant and its entry. Frames are paused from the click on,
 * and each test destroys the screen before it resumes frames and idles the looper once.
 */
package login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * Sign-in from the program's start: the launcher sends a signed-out user to the login screen,
 * whose Get started opens the identity provider's page; its answer signs the account in and the
 * app starts over from the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class SignInStartTest : StartHarness() {

    @Test
    fun getStartedSignsTheAccountInThroughTheProviderAndStartsOver() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toLogin = await { shadowOf(launcher.application).nextStartedActivity }
        val screen = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup()
        val login = screen.get()

        click(login, "Get started")
        // The loading button animates for as long as the sign-in lasts: frames stop here.
        ShadowChoreographer.setPaused(true)
        // takeIf skips any other activity started for result. Only the one with request code 444
        // is taken as the provider's page.
        val providerPage = await { shadowOf(login).nextStartedActivityForResult?.takeIf { it.requestCode == 444 } }
        assertEquals(Intent.ACTION_VIEW, providerPage.intent.action)
        // The business test expects BUSINESS in this parameter for the same page.
        assertEquals("PERSONAL", providerPage.intent.data?.getQueryParameter("account_type"))

        // The host is under the reserved .invalid domain, so nothing can resolve it; only the
        // URI's id_token parameter carries the answer.
        val answer = Intent().setData(Uri.parse("https://app.invalid/redirect?id_token=${idToken("rider-1")}"))
        // Robolectric matches the result to the pending request by the intent that was started, so
        // the same intent is passed back.
        shadowOf(login).receiveResult(providerPage.intent, Activity.RESULT_OK, answer)

        // Filtering on the class name skips any other activity started in between, and returns the
        // launcher only when the app starts over.
        await { shadowOf(login.application).nextStartedActivity?.takeIf { it.component?.className == LauncherActivity::class.java.name } }
        assertTrue(login.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("personal_login") })
        // Compose's frame clock outlives the test: the screen goes, and the frame it waits for runs.
        screen.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun businessLoginOpensTheProvidersBusinessSignIn() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toLogin = await { shadowOf(launcher.application).nextStartedActivity }
        val screen = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup()
        val login = screen.get()

        // The Business login text is climbed to its clickable ancestor, and that node is kept only
        // for its id.
        val button = await { nodes(login.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Business login" } }
            .let { generateSequence(it) { node -> node.parent }.first { node -> SemanticsActions.OnClick in node.config } }
        // A node from an earlier read does not update, so each try reads the tree again, finds the
        // node by id and waits until it no longer has Disabled before clicking.
        await { button.takeIf { SemanticsProperties.Disabled !in nodes(login.window.decorView).first { it.id == button.id }.config } }
        click(login, "Business login")
        // Paused for the same reason as in the personal test: the loading button animates while
        // sign-in lasts.
        ShadowChoreographer.setPaused(true)
        val providerPage = await { shadowOf(login).nextStartedActivityForResult?.takeIf { it.requestCode == 444 } }
        assertEquals("BUSINESS", providerPage.intent.data?.getQueryParameter("account_type"))
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("business_login") })
        // Same teardown as the personal test, so no Compose frame stays pending once the test is
        // over.
        screen.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        ShadowLooper.idleMainLooper()
    }
}
