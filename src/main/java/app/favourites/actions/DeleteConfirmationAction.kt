/*
 * Confirms the deletion of the view model's current favourite, and is used as the action of the
 * confirmation dialog that DeleteFavouriteAction posts. It tracks an analytics event that depends
 * on the favourite's type, posts a loader-show event, deletes the favourite on a coroutine and
 * reports the outcome. DeleteErrorHandler then hides the loader and dismisses.
 */
package app.favourites.actions

import androidx.lifecycle.viewModelScope
import analytics.events.FavouriteAddressDeleteConfirmSelectedEvent
import analytics.events.FavouriteHomeDeleteConfirmSelectedEvent
import analytics.events.FavouriteWorkDeleteConfirmSelectedEvent
import app.result.Outcome
import app.event.Event
import app.di2.DeleteFavouriteLoaderInput
import app.di2.FavouriteDeletedFeedback
import app.di2.GenericDialogErrorEvent
import app.ui.util.trackAsync
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteConfirmationAction(private val viewModel: FavouriteActionsViewModel) :
    () -> Unit {
    override fun invoke() {
        // A favourite type outside HOME, WORK and CUSTOM tracks no event but still continues to
        // the delete.
        when (viewModel.favourite?.type) {
            DomainFavouriteType.HOME -> FavouriteHomeDeleteConfirmSelectedEvent
            DomainFavouriteType.WORK -> FavouriteWorkDeleteConfirmSelectedEvent
            DomainFavouriteType.CUSTOM -> FavouriteAddressDeleteConfirmSelectedEvent
            else -> null
        }?.let { viewModel.trackAsync(viewModel.analytics, it) }
        // When no favourite is set, nothing past the analytics step happens: no loader, no delete
        // and no completion handler.
        viewModel.favourite?.let {
            viewModel.loaderEvent.postValue(DeleteFavouriteLoaderInput.let(::Event))
            // Runs on Dispatchers.IO, hence postValue. Only a delete that succeeded posts the
            // deleted feedback; invokeOnCompletion runs DeleteErrorHandler after success, error or
            // cancellation alike.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                with(viewModel) {
                    // it is the favourite captured when the action ran, so reassigning
                    // viewModel.favourite later does not change which favourite is deleted. Any
                    // Outcome other than the two handled here posts nothing from this block.
                    when (val outcome = favouriteStore.delete(it)) {
                        is Outcome.OutcomeError -> {
                            dialogEvent.postValue(GenericDialogErrorEvent().let(::Event))
                        }
                        is Outcome.OutcomeIdle -> feedbackEvent.postValue(FavouriteDeletedFeedback.let(::Event))
                    }
                }
            }.apply { invokeOnCompletion(handler = DeleteErrorHandler(viewModel)) }
        }
    }
}
