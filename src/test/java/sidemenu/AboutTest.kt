/*
 * Opens the about screen on its own and checks its headings and version line, then that the
 * privacy policy opens as a view intent.
 */
package sidemenu

import android.content.Intent
import com.belronex.passengerapp.presentation.about.presentation.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class AboutTest : StartHarness() {

    @Test
    fun showsTheLinksAndVersionAndOpensThePrivacyPolicy() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        await { texts(about).takeIf { "Version 1.21.0 (24)" in it } }
        assertTrue(texts(about).containsAll(listOf("About", "Privacy policy", "Give feedback", "App feedback", "Taxi company feedback")))

        click(about, "Privacy policy")
        val page = await { shadowOf(about.application).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, page.action)
        // Only the end of the URL's path is checked, and the full URL is the failure message, so
        // the host is free to vary.
        assertTrue(page.dataString!!, page.dataString!!.endsWith("/en/privacy"))
    }
}
