package app.favourites.actions

import app.di2.DismissLoaderInput
import app.di2.FavouriteDeletedFeedback
import app.event.Event

class DeleteErrorHandler(private val viewModel: FavouriteActionsViewModel) :
    (Throwable?) -> Unit {
    /**
     * cause is ignored: every completion hides the loader, posts FavouriteDeletedFeedback and then
     * dismisses, in that order.
     */
    override fun invoke(cause: Throwable?) {
        DismissLoaderInput
            .let(::Event)
            .let(viewModel.loaderEvent::postValue)
        FavouriteDeletedFeedback
            .let(::Event)
            .let(viewModel.feedbackEvent::postValue)
        viewModel.onDismiss()
    }

}
