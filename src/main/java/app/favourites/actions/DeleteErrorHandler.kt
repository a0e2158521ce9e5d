package app.favourites.actions

import app.di2.DismissLoaderInput
import app.event.Event

class DeleteErrorHandler(private val viewModel: FavouriteActionsViewModel) :
    (Throwable?) -> Unit {
    /**
     * Every completion hides the loader and then dismisses; FavouriteDeletedFeedback is posted by
     * DeleteConfirmationAction only when the delete succeeded.
     */
    override fun invoke(cause: Throwable?) {
        DismissLoaderInput
            .let(::Event)
            .let(viewModel.loaderEvent::postValue)
        viewModel.onDismiss()
    }

}
