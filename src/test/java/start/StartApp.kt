package start

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The program's start under Robolectric: runs the manifest's application and launcher activity
 * against the back end's stand-in and prints what the screen shows.
 *
 *     mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dbackend.minimumVersion=9.0]
 *         [-Dstart.account=rider-1 [-Dstart.onboarded=true]]
 *
 * start.account starts with that account signed in (as the provider's answer signs it in), and
 * start.onboarded with its onboarding done.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : StartHarness() {

    @Test
    fun start() {
        run {
            // Set only when the property is given.
            System.getProperty("backend.minimumVersion")?.let { backend.config()["minimumVersion"] = it }
            backend.config()["storeUrl"] = "market://details?id=com.heytaxi.passengerapp"
            System.getProperty("start.account")?.let { signIn(it) }
            if (System.getProperty("start.onboarded") == "true") runBlocking {
                OnboardingPreferencesImpl(PreferencesSecureStorage(RuntimeEnvironment.getApplication())).setOnboardingComplete()
            }

            val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            val app = activity.application
            var dialog: Dialog? = null
            var next: android.content.Intent? = null
            // Polls up to 100 times, idling the main looper and sleeping 50 ms between checks,
            // about five seconds in all.
            repeat(100) {
                ShadowLooper.idleMainLooper()
                dialog = ShadowDialog.getLatestDialog()
                next = shadowOf(app).peekNextStartedActivity()
                if (dialog != null || next != null) return@repeat
                Thread.sleep(50)
            }
            println("== ${activity.javaClass.simpleName}")
            dialog?.let { println("dialog:"); print(it.window!!.decorView, "  ") }
            next?.let { println("opens: ${it.component?.className ?: "${it.action} ${it.dataString}"}") }
            // An intent that names a class is built here with that same intent. With no class,
            // such as a bare view intent, the launcher itself is printed, unless a dialog showed.
            val screen = next?.component?.let {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(it.className) as Class<Activity>, next).setup().get()
            } ?: activity.takeIf { dialog == null }
            screen?.let {
                // Twenty idle-and-sleep rounds, about a second, let the screen load before
                // printing.
                repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
                println("== ${it.javaClass.simpleName}")
                print(it.window.decorView, "  ")
            }
        }
    }

    private fun print(view: View, indent: String) {
        // A hidden view hides its whole subtree, so nothing under it is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is ViewRootForTest) print(view.semanticsOwner.unmergedRootSemanticsNode, indent)
        // Button is checked before TextView because a Button is also a TextView. An empty text
        // falls back to the hint.
        when (view) {
            is Button -> println("$indent[${view.text}]")
            is TextView -> (view.text.takeIf { it.isNotEmpty() } ?: view.hint)?.let { println("$indent$it") }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    /** A Compose screen's texts, buttons in brackets. */
    private fun print(node: SemanticsNode, indent: String) {
        val text = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
        // The tree walked is the unmerged one, so a text is bracketed only when its own node
        // carries the click action.
        if (text != null) println(if (node.config.contains(SemanticsActions.OnClick)) "$indent[$text]" else "$indent$text")
        node.children.forEach { print(it, indent) }
    }
}
