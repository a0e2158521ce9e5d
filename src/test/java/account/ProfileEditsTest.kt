/*
 * Tests the profile's edit screens for names, communication language and email under Robolectric.
 * A signed-in rider with stored personal data opens the profile and taps a row, and the test
 * checks which activity that tap starts. Edits go through Compose semantics actions, found by text
 * and then by walking up through parents. Each save is checked at the fake back end's personal
 * record and then in the rows of a newly built profile. closesOnceSaved pauses frames until the
 * edit screen finishes.
 */
package account

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.profile.presentation.CommunicationLanguageActivity
import com.belronex.passengerapp.presentation.profile.presentation.EditNamesActivity
import com.belronex.passengerapp.presentation.profile.presentation.EmailActivity
import com.belronex.passengerapp.presentation.profile.presentation.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/** The profile's rows that open an edit: the names and the communication language. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditsTest : StartHarness() {

    /**
     * Gives the text of every editable field, in node order, so a test can compare all fields at
     * once.
     */
    private fun fieldValues(activity: Activity) =
        nodes(activity.window.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    private fun clickField(activity: Activity, value: String) {
        // Waits, because the screen fills its fields only after it starts.
        val field = await { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == value } }
        // The row's button, not the read-only text field inside it.
        generateSequence(field) { it.parent }.first { SemanticsActions.OnClick in it.config && SemanticsActions.SetText !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types into the field that shows [current]. */
    private fun typeOver(activity: Activity, current: String, value: String) {
        val field = await { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == current } }
        // Climbs from the field to the first node that accepts SetText and sets the whole text, so
        // the value replaces the current one instead of being added to it.
        generateSequence(field) { it.parent }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /**
     * Finds the node reading Save and climbs to its clickable ancestor; the button counts as
     * enabled when that ancestor has no Disabled property.
     */
    private fun saveEnabled(activity: Activity) = await {
        nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Save" }
    }.let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
        .let { SemanticsProperties.Disabled !in it.config }

    /** The rows the profile shows, as its view model gives them to the screen. */
    private fun profileRows(): List<String?> {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Builds a new profile activity instead of reusing the first one, so the rows checked are
        // the ones read after the save.
        return await { profile.viewModel.personalFields.value?.map { it.value } }
    }

    private fun openProfile(): ProfileActivity {
        // The personal record is filled before the profile starts. The rows then show these
        // values, e.g. "Ada Lovelace" for the names and "English" for locale en.
        signIn("rider-1")
        backend.personal().putAll(mapOf("firstName" to "Ada", "lastName" to "Lovelace", "email" to "ada@example.com", "locale" to "en"))
        return Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    }

    private inline fun <reified T : Activity> opened(from: Activity): ActivityController<T> {
        // Waits for the activity the tap started and checks that it is T. It then builds T from
        // that same intent, so the screen gets whatever the profile put in it.
        val intent = await { shadowOf(from.application).nextStartedActivity }
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup()
    }

    /** Opens the profile, then its row showing [value], whose edit screen is [T]. */
    private inline fun <reified T : Activity> openRow(value: String): ActivityController<T> {
        val profile = openProfile()
        clickField(profile, value)
        return opened(profile)
    }

    /**
     * After a tap that saves: the pressed button animates its progress until the screen closes, so
     * frames stop while [saved] comes and the screen finishes; then the screen goes.
     */
    private fun closesOnceSaved(screen: ActivityController<out Activity>, saved: () -> Boolean) {
        ShadowChoreographer.setPaused(true)
        await { saved().takeIf { it } }
        await { screen.get().isFinishing.takeIf { it } }
        // The screen is destroyed while frames are paused, which ends its animation. The idle
        // after unpausing runs whatever was queued in the meantime.
        screen.pause().stop().destroy()
        ShadowChoreographer.setPaused(false)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun editedNamesAreSavedAtTheBackEndAndShownInTheProfile() {
        val screen = openRow<EditNamesActivity>("Ada Lovelace")
        val names = screen.get()
        // Both fields must hold the stored first and last name, in that order, before the test
        // types over them.
        await { fieldValues(names).takeIf { it == listOf("Ada", "Lovelace") } }

        typeOver(names, "Ada", "Augusta")
        typeOver(names, "Lovelace", "King")
        click(names, "Save")

        // Both names must reach the back end; the profile row then joins them as "Augusta King".
        closesOnceSaved(screen) { backend.personal()["firstName"] == "Augusta" && backend.personal()["lastName"] == "King" }
        assertTrue(profileRows().contains("Augusta King"))
    }

    @Test
    fun aBlankNameCannotBeSaved() {
        val names = openRow<EditNamesActivity>("Ada Lovelace").get()
        await { fieldValues(names).takeIf { it == listOf("Ada", "Lovelace") } }
        assertTrue(saveEnabled(names))

        // Two spaces make the field non-empty, yet Save must still turn disabled, so a name made
        // only of blanks counts as blank.
        typeOver(names, "Lovelace", "  ")
        await { (!saveEnabled(names)).takeIf { it } }
    }

    @Test
    fun aPickedLanguageIsSavedAtTheBackEndAndShownInTheProfile() {
        val screen = openRow<CommunicationLanguageActivity>("English")
        val languages = screen.get()
        val german = await { languages.viewModel.languageItems.value?.firstOrNull { it.text == "Deutsch" } }
        // Each language is named in its own language, in exactly this order.
        assertEquals(listOf("English", "Deutsch", "Français"), languages.viewModel.languageItems.value?.map { it.text })
        german.onClick(german.data)
        click(languages, "Save")

        // Picking Deutsch saves the locale code de, and the profile row shows it as Deutsch.
        closesOnceSaved(screen) { backend.personal()["locale"] == "de" }
        assertTrue(profileRows().contains("Deutsch"))
    }

    @Test
    fun aChangedEmailIsSavedAtTheBackEndAndShownInTheProfile() {
        val screen = openRow<EmailActivity>("ada@example.com")
        val email = screen.get()
        await { fieldValues(email).takeIf { it == listOf("ada@example.com") } }
        await { texts(email).takeIf { "Email not verified" in it } }
        assertFalse(saveEnabled(email))

        typeOver(email, "ada@example.com", "ada@lovelace.org")
        await { saveEnabled(email).takeIf { it } }
        click(email, "Save")

        closesOnceSaved(screen) { backend.personal()["email"] == "ada@lovelace.org" }
        assertTrue(profileRows().contains("ada@lovelace.org"))
    }

    @Test
    fun onlyAnAddressCanBeSavedAndTheVerificationIsSentAgainUntilItIsVerified() {
        val screen = openRow<EmailActivity>("ada@example.com")
        val email = screen.get()
        await { fieldValues(email).takeIf { it == listOf("ada@example.com") } }

        // Text without an at sign is not an address, so Save turns disabled.
        typeOver(email, "ada@example.com", "ada at example")
        await { (!saveEnabled(email)).takeIf { it } }

        click(email, "Resend verification email")
        // Resending closes the screen just as a save does. The request carries the stored address,
        // not the refused text typed over it.
        closesOnceSaved(screen) { backend.verificationsSent().isNotEmpty() }
        assertEquals("ada@example.com", backend.verificationsSent().single()["email"].asString)

        backend.setEmailVerified(true)
        // After verification, a fresh email screen built without an intent shows the verified
        // status.
        val again = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
        await { again.viewModel.verificationStatus.value?.cellModel?.title?.takeIf { it == "Email verified" } }
    }
}
