/*
 * Opens the profile screen against the back end's personal and account data and reads its editable
 * field values. One test also logs out through the confirmation dialog, then checks that the
 * launcher starts again and that no signed-in user id is left in storage.
 */
package sidemenu

import android.widget.Button
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.result.Result
import app.security.PreferencesSecureStorage
import app.security.get
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class ProfileTest : StartHarness() {

    private fun fieldValues(profile: ProfileActivity) = await {
        // Polls until at least one field holds text, so the list is read only once the profile has
        // loaded.
        nodes(profile.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }.takeIf { it.isNotEmpty() }
    }

    @Test
    fun showsTheBackEndsProfileAndLogOutSignsOutAndStartsOver() {
        signIn("rider-1")
        backend.personal().putAll(mapOf("firstName" to "Ada", "lastName" to "Lovelace", "phoneNumber" to "+442079460958",
            "email" to "ada@example.com", "locale" to "en"))
        backend.account()["type"] = 1
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        val values = fieldValues(profile)
        // The locale en shows as English. The phone number is not required among the values.
        assertTrue(values.toString(), values.containsAll(listOf("Ada Lovelace", "ada@example.com", "English")))

        click(profile, "Log out")
        val confirm = await { ShadowDialog.getLatestDialog() }
        // The logout goes ahead only once the custom confirmation dialog's positive button is
        // pressed.
        confirm.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        val next = await { shadowOf(profile.application).nextStartedActivity }
        assertEquals(LauncherActivity::class.java.name, next.component?.className)
        val storage = PreferencesSecureStorage(ApplicationProvider.getApplicationContext())
        // Signed out means the read failed, or it succeeded with a null id.
        assertFalse(storage.get<String>("LOGGED_IN_USER_ID").let { it is Result.ResultSuccess && it.data != null })
    }

    @Test
    fun aBusinessAccountShowsItsAccountInPlaceOfTheContactDetails() {
        backend.personal().putAll(mapOf("firstName" to "Ada", "lastName" to "Lovelace", "email" to "ada@example.com"))
        backend.account().putAll(mapOf("type" to 2, "accountName" to "Acme Ltd"))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        // The list must match exactly: with an account name present, the email set in the personal
        // data is not among the fields.
        assertEquals(listOf("Ada Lovelace", "Acme Ltd"), fieldValues(profile))
    }
}
