/*
 * Releases the requester's focus first, then calls the field state's dismiss callback, in that
 * order.
 */
package app.forminput

import androidx.compose.ui.focus.FocusRequester
import app.ui.model.AddressFieldState

class DismissAction(private val focusRequester: FocusRequester, private val actions: AddressFieldState) : () -> Unit {
    override fun invoke() {
        focusRequester.freeFocus()
        actions.onDismiss.invoke()
    }
}
