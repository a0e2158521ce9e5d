/*
 * Runs the favourites management screen under Robolectric with one favourite seeded in backend,
 * and drives its Compose tree by finding nodes by their text. open seeds the entry and waits until
 * its address is rendered. askToDelete opens the row's sheet, taps Delete and returns the
 * confirmation dialog that appears next. One test checks that Add starts AddFavouriteFlowActivity
 * with a custom-type parameter and that a confirmed delete empties backend, shows the empty prompt
 * and a toast. The other checks that a delete of an entry already gone from backend shows an error
 * dialog and no success toast.
 */
package favourites

import android.app.Dialog
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.heytaxi.passengerapp.R
import navigation.NavigationParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class ManageFavouritesTest : StartHarness() {

    /**
     * Matches the first node in the dialog's window whose text list, joined by joinToString's
     * default ", ", equals text. It then climbs to the nearest ancestor that has OnClick, because
     * the node that carries the text is often not the clickable one. first throws if no ancestor
     * is clickable, and the !! calls throw if the window or the action is null.
     */
    private fun click(dialog: Dialog, text: String) {
        val node = await { nodes(dialog.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun open(): ManageFavouritesFlowActivity {
        // The entry is put in backend before the activity is built, so that the list the screen
        // loads can already contain it.
        backend.favourites()["f1"] = mutableMapOf("name" to "Home", "address" to "1 High Street", "type" to "HOME")
        val list = Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java).setup().get()
        // takeIf returns null until the address is among the rendered texts, so await keeps
        // waiting until then.
        await { texts(list).takeIf { "1 High Street" in it } }
        return list
    }

    private fun askToDelete(list: ManageFavouritesFlowActivity): Dialog {
        click(list, "1 High Street")
        val sheet = await { ShadowDialog.getLatestDialog() }
        click(sheet, "Delete")
        // The sheet still shows Edit after Delete is tapped, so the confirmation opens above a
        // sheet that stays open.
        assertTrue(nodes(sheet.window!!.decorView).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Edit" })
        // Identity comparison skips the sheet itself, which stays the latest dialog until the
        // confirmation has been created.
        return await { ShadowDialog.getLatestDialog().takeIf { it !== sheet } }
    }

    @Test
    fun favouritesAreListedAddStartsTheFlowAndDeleteAfterConfirmationRemovesOne() {
        val list = open()
        click(list, "Add a favourite")
        val add = await { shadowOf(list.application).nextStartedActivity }
        assertEquals(AddFavouriteFlowActivity::class.java.name, add.component?.className)
        // The key-only getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        assertEquals(NavigationParams.CreateFavouriteParams(DomainFavouriteType.CUSTOM), add.getParcelableExtra("EXTRA_NAVIGATION_PARAMS"))

        val confirm = askToDelete(list)
        // Opening the confirmation alone deletes nothing; the entry is still there until the
        // positive button is pressed.
        assertEquals(1, backend.favourites().size)
        confirm.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()

        await { backend.favourites().takeIf { it.isEmpty() } }
        // Once the only favourite is gone, the list shows its empty prompt for a home address
        // instead.
        await { texts(list).takeIf { "Add your home address" in it } }
        assertTrue(ShadowToast.showedToast("Favourite deleted"))
    }

    @Test
    fun aRefusedDeleteShowsTheError() {
        val list = open()
        val confirm = askToDelete(list)
        // The entry is removed from backend behind the screen's back, so the delete targets
        // something that no longer exists, and the test expects an error rather than success.
        backend.favourites().clear()
        confirm.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()

        // Identity comparison again, so that await cannot return the confirmation while the error
        // dialog is not up yet.
        val error = await { ShadowDialog.getLatestDialog().takeIf { it !== confirm } }
        assertEquals("Something went wrong", error.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text)
        // Several passes of the main looper let any pending result handling run first, so the
        // absent toast is checked only after the queue has drained.
        repeat(5) { ShadowLooper.idleMainLooper() }
        assertFalse(ShadowToast.showedToast("Favourite deleted"))
    }
}
