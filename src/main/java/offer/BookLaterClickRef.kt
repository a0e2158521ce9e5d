/*
 * Click handler that records the book-later analytics event, then runs the view model's book-later
 * action.
 */
package offer

import event.BookLaterClickEvent
import analytics.trackAsync

class BookLaterClickRef(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analyticsTracker, BookLaterClickEvent)
        viewModel.bookLaterClickAction.invoke()
    }
}
