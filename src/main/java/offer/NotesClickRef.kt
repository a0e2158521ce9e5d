/*
 * Click handler that logs the notes-click event before running the view model's notes action.
 */
package offer

import event.NotesClickEvent
import analytics.trackAsync

class NotesClickRef(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analyticsTracker, NotesClickEvent)
        viewModel.notesClickAction.invoke()
    }
}
