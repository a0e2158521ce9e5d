/*
 * Function that calls requestDismiss; it throws ClassCastException if the receiver is not a
 * StatusViewModel.
 */
package app.di2

import app.ui.util.StatusViewModel

class RequestDismissReference(private val receiver: Any): () -> Unit {
    override fun invoke() {
        (receiver as StatusViewModel).requestDismiss()
    }
}
