package app.favourites.actions

import app.ui.event.Event
import app.ui.events.HideLoaderInput

class DeleteErrorHandler(private val viewModel: FavouriteActionsViewModel) :
    (Throwable?) -> Unit {
    /**
     * cause is ignored: every completion hides the loader, posts BaseActivity and then dismisses,
     * in that order.
     */
    override fun invoke(cause: Throwable?) {
        HideLoaderInput
            .let(::Event)
            .let(viewModel.loading::postValue)
        BaseActivity
            .let(::Event)
            .let(viewModel.events::postValue)
        viewModel.onDismiss()
    }

}
