/*
 * Deletes the favourite held by the edit screen's view model when invoked as a plain callback. It
 * borrows that view model's favourite, repository, analytics tracker and LiveData streams, so
 * deletion reports through the same loader, dialog and navigation channels that saving uses.
 */
package app.favourite.edit

import androidx.lifecycle.viewModelScope
import analytics.events.FavouriteAddressDeleteConfirmSelectedEvent
import analytics.events.FavouriteHomeDeleteConfirmSelectedEvent
import analytics.events.FavouriteWorkDeleteConfirmSelectedEvent
import app.di2.DeleteFavouriteLoaderInput
import app.di2.DismissLoaderInput
import app.di2.FavouriteDeleteFailureEvent
import app.result.Outcome
import app.event.Event
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.editfavourite.EditFavouriteFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteFavouriteAction(
    private val fragment: EditFavouriteFragment
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException if the fragment holds any other view model type.
        val viewModel = (fragment.viewModel as EditFavouriteViewModel)
        with(viewModel) {
            // With no favourite loaded nothing happens: no status change, loader or tracking.
            favourite?.let { favourite ->
                setStatus(Status.ACTIVE)
                viewModelScope.launch(Dispatchers.IO) {
                    loaderEvent.postValue(Event(DeleteFavouriteLoaderInput))
                    // HOME and WORK get their own events; any other type is tracked as an address
                    // delete.
                    val event = when (favourite.type) {
                        DomainFavouriteType.HOME -> FavouriteHomeDeleteConfirmSelectedEvent
                        DomainFavouriteType.WORK -> FavouriteWorkDeleteConfirmSelectedEvent
                        else -> FavouriteAddressDeleteConfirmSelectedEvent
                    }
                    dispatcherProvider.track(event)
                    when (val outcome = deleteRepository.delete(favourite)) {
                        is Outcome.OutcomeError -> {
                            // Only the error branch returns status to IDLE; success leaves it
                            // ACTIVE and hands off through the navigation event and onDeleted.
                            setStatus(Status.IDLE)
                            dialogEvent.postValue(Event(FavouriteDeleteFailureEvent))
                        }
                        is Outcome.OutcomeIdle -> {
                            navigationEvents.postValue(Event(FavouriteDeletedEvent))
                            onDeleted()
                        }
                    }
                }.invokeOnCompletion {
                    // Runs after the coroutine ends for any reason, so the loader is dismissed on
                    // success, on error or on an exception.
                    loaderEvent.postValue(Event(DismissLoaderInput))

                }
            }
        }
    }
}
