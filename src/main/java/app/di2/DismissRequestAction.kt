/*
 * Callable object whose every invocation asks the given StatusViewModel to dismiss via
 * requestDismiss.
 */
package app.di2

import app.ui.util.StatusViewModel

class DismissRequestAction(
    private val receiver: StatusViewModel
): () -> Unit {
    override fun invoke() {
        receiver.requestDismiss()
    }

}
