/*
 * Builds LauncherActivity against values set in backend's config and follows where the launcher
 * goes next. With minimumVersion 1.22 an update notice appears; its positive button starts a view
 * intent for storeUrl and finishes the launcher. With 1.21.0 no notice appears and a signed-out
 * user is sent to LoginActivity, whose view model then publishes its title. Analytics events are
 * checked through ShadowLog entries under the Analytics tag, so they count only if they are logged
 * with that tag.
 */
package launcher

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.login.presentation.LoginActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.StartHarness

/**
 * The launcher job from the manifest's start, against the back end's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherStartTest : StartHarness() {

    /**
     * Matches by prefix, so an entry with more text after the event name still counts. Any earlier
     * entry for the same event in the same test also satisfies it.
     */
    private fun tracked(event: String) = ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith(event) }

    @Test
    fun deprecatedVersionShowsTheNoticeWhoseUpdateOpensTheStore() {
        // 1.22 is expected to mark the installed app as below the minimum, while 1.21.0 in the
        // next test is not.
        backend.config()["minimumVersion"] = "1.22"
        backend.config()["storeUrl"] = "market://details?id=com.heytaxi.passengerapp"
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        val notice = await { ShadowDialog.getLatestDialog() }
        val title = notice.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)
        assertEquals("Update required", title.text)
        // takeIf { it } turns false into null, so await keeps trying until the event has been
        // logged.
        await { tracked("deprecation_notice_viewed").takeIf { it } }

        notice.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        val store = await { shadowOf(activity.application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.heytaxi.passengerapp", store.dataString)
        // The launcher finishes as it hands over to the store.
        assertTrue(activity.isFinishing)
        await { tracked("deprecation_notice_update_selected").takeIf { it } }
    }

    @Test
    fun supportedVersionSendsASignedOutUserToLogin() {
        // No storeUrl is set here, because no notice is expected.
        backend.config()["minimumVersion"] = "1.21.0"
        val activity = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()

        val next = await { shadowOf(activity.application).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(activity.isFinishing)
        // The activity provider still reports the launcher as current, because the login activity
        // has not been built yet at this point.
        assertTrue((activity.application as PassengerAppApplication).component.activityProvider.get().currentActivity() === activity)
        // Login is built from the exact intent the launcher started, so any extras it put there
        // reach the screen. The await then waits for titleText to hold a value.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        assertEquals("Welcome to Passenger", await { login.viewModel.titleText.value })
    }
}
