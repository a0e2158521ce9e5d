package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.security.PreferencesSecureStorage
import com.belronex.passengerapp.PassengerAppApplication
import kotlinx.coroutines.runBlocking
import network.ServiceProvider
import org.junit.After
import org.robolectric.shadows.ShadowLooper
import signin.StandInLoginRepository
import stubs.backend.BackendServer

/**
 * What a test through the program's start needs: the back end's stand-in, which the app's setting
 * points at, a wait that runs the main looper until a value comes, and the reach into Compose
 * screens (texts, clicks, typing).
 */
open class StartHarness {

    protected val backend = BackendServer(0).also { System.setProperty(ServiceProvider.BASE_URL_SETTING, it.url()) }

    @After
    fun stopBackend() {
        backend.close()
        System.clearProperty(ServiceProvider.BASE_URL_SETTING)
    }

    protected fun <T> await(tries: Int = 100, read: () -> T?): T {
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    protected fun idToken(subject: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." + part("""{"sub":"$subject","email_verified":true}""") + "."
    }

    /** Signs an account in as the provider's answer does, without going through the login screen. */
    protected fun signIn(subject: String) {
        val application = ApplicationProvider.getApplicationContext<PassengerAppApplication>()
        val answer = Intent().setData(Uri.parse("https://app.invalid/redirect?id_token=${idToken(subject)}"))
        runBlocking { StandInLoginRepository(PreferencesSecureStorage(application), application.component.activityProvider.get()).handleRedirect(answer) }
    }

    protected fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity): List<String> =
        nodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun node(activity: Activity, text: String): SemanticsNode = await {
        nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
    }

    protected fun click(activity: Activity, text: String) {
        generateSequence(node(activity, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types into the field labelled [label]. */
    protected fun type(activity: Activity, label: String, value: String) {
        generateSequence(node(activity, label)) { it.parent }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
