package login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.View
import android.view.ViewGroup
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
import start.StartHarness

/**
 * Sign-in from the program's start: the launcher sends a signed-out user to the login screen,
 * whose Get started opens the identity provider's page; its answer signs the account in and the
 * app starts over from the launcher.
 */
@RunWith(RobolectricTestRunner::class)
class SignInStartTest : StartHarness() {

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(activity: Activity, text: String) {
        val node = await {
            nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
        }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun idToken(subject: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." + part("""{"sub":"$subject","email_verified":true}""") + "."
    }

    @Test
    fun getStartedSignsTheAccountInThroughTheProviderAndStartsOver() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toLogin = await { shadowOf(launcher.application).nextStartedActivity }
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()

        click(login, "Get started")
        // The loading button animates for as long as the sign-in lasts: frames stop here.
        ShadowChoreographer.setPaused(true)
        val providerPage = await { shadowOf(login).nextStartedActivityForResult?.takeIf { it.requestCode == 444 } }
        assertEquals(Intent.ACTION_VIEW, providerPage.intent.action)
        assertEquals("PERSONAL", providerPage.intent.data?.getQueryParameter("account_type"))

        val answer = Intent().setData(Uri.parse("https://app.invalid/redirect?id_token=${idToken("rider-1")}"))
        shadowOf(login).receiveResult(providerPage.intent, Activity.RESULT_OK, answer)

        await { shadowOf(login.application).nextStartedActivity?.takeIf { it.component?.className == LauncherActivity::class.java.name } }
        assertTrue(login.isFinishing)
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("personal_login") })
    }
}
