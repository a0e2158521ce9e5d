/*
 * Back-button handler that closes the notes screen through onDismiss.
 */
package app.booking.notes

class RequestDismissRef(private val viewModel: NotesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onDismiss()
    }
}
