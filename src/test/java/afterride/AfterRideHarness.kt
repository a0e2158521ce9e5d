/*
 * Adds to the start harness a ride request and helpers that reach into dialogs shown over the
 * booking home. The helpers read each dialog's Compose semantics tree and find nodes by their
 * displayed text. To act on a node or to read whether it is enabled, they climb to its clickable
 * ancestor.
 */
package afterride

import android.app.Dialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.booking.presentation.BookingActivity
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/** A ride requested from the program's start, and the reach into the sheets shown over the booking home. */
open class AfterRideHarness : StartHarness() {

    protected fun requestRide(): BookingActivity = openOffer().also { click(it, "Book ride") }

    /** The showing dialog whose screen shows [text]. */
    protected fun sheetWith(text: String): Dialog = await(300) {
        // Takes the latest shown dialog that is still showing and contains the text, so sheets
        // that were already dismissed are skipped.
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && textsOf(it).contains(text) }
    }

    protected fun textsOf(dialog: Dialog) =
        nodes(dialog.window!!.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    protected fun nodeOf(dialog: Dialog, text: String): SemanticsNode =
        await { nodes(dialog.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }

    protected fun tap(dialog: Dialog, text: String) {
        generateSequence(nodeOf(dialog, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * A button counts as enabled when its clickable ancestor has no Disabled property.
     */
    protected fun enabled(dialog: Dialog, text: String): Boolean =
        generateSequence(nodeOf(dialog, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    /** Types into the dialog's text field. */
    protected fun typeInto(dialog: Dialog, value: String) {
        // Acts on the first node that accepts SetText, so it reaches only the dialog's first text
        // field.
        await { nodes(dialog.window!!.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
