package start

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import network.ServiceProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/**
 * The program's start under Robolectric: runs the manifest's application and launcher activity
 * against the back end's stand-in and prints what the screen shows.
 *
 *     mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dbackend.minimumVersion=9.0]
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        BackendServer(0).use { backend ->
            System.getProperty("backend.minimumVersion")?.let { backend.config()["minimumVersion"] = it }
            backend.config()["storeUrl"] = "market://details?id=com.heytaxi.passengerapp"
            System.setProperty(ServiceProvider.BASE_URL_SETTING, backend.url())

            val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
            val app = activity.application
            var dialog: Dialog? = null
            var next: android.content.Intent? = null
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
            if (dialog == null && next == null) print(activity.window.decorView, "  ")
        }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is Button -> println("$indent[${view.text}]")
            is TextView -> if (view.text.isNotEmpty()) println("$indent${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
