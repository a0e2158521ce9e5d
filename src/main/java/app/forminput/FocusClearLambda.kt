/*
 * Releases the requester's focus when one was given, ignoring the focus order argument; a null
 * requester does nothing.
 */
package app.forminput

import androidx.compose.ui.focus.FocusOrder
import androidx.compose.ui.focus.FocusRequester

class FocusClearLambda(private val focusRequester: FocusRequester?) : (FocusOrder) -> Unit {
    override fun invoke(focusOrder: FocusOrder) {
        focusRequester?.freeFocus()
    }
}
