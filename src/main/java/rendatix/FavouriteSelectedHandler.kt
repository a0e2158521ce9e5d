package rendatix

import analytics.events.FavouriteAddressSaveSelectedEvent
import analytics.events.FavouriteHomeSaveSelectedEvent
import analytics.events.FavouriteLimitDialogViewedEvent
import analytics.events.FavouriteWorkSaveSelectedEvent
import androidx.lifecycle.viewModelScope
import app.di2.FavouriteAddFailureEvent
import app.di2.FavouriteLimitEvent
import app.di2.DismissLoaderInput
import app.di2.SaveFavouriteLoader
import app.domain.SaveFavouriteResult
import app.favourite.edit.Status
import app.ui.util.trackAsync
import app.event.Event
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

/**
 * Invoked when user selects a Favourite to be saved.
 *
 * @param viewModel Implementation of [RendaTixViewModel].
 */
class FavouriteSelectedHandler(
    private val viewModel: RendaTixViewModel
) : (DomainFavouriteType, DomainAddress) -> DisposableHandle {
    /**
     * Invoked with selected [DomainFavouriteType] and its associated [DomainAddress].
     *
     * @param type The [DomainFavouriteType] selected.
     * @param address The associated [DomainAddress].
     */
    override fun invoke(type: DomainFavouriteType, address: DomainAddress): DisposableHandle {
        // Loading state and the disabled save are posted before the save starts. The save only
        // begins after the tracking call below.
        viewModel.setStatus(Status.ACTIVE)
        viewModel.loaderEvent.postValue(Event(SaveFavouriteLoader))
        viewModel.saveEnabled.postValue(false)
        val job = viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The save waits for this call. Each type sends its own analytics event.
            viewModel.repository.track(
                when (type) {
                    DomainFavouriteType.HOME -> FavouriteHomeSaveSelectedEvent
                    DomainFavouriteType.WORK -> FavouriteWorkSaveSelectedEvent
                    DomainFavouriteType.CUSTOM -> FavouriteAddressSaveSelectedEvent
                }
            )
            // The name is read when the job runs, not when save was tapped.
            val name = viewModel.displayName.value
            when (val result = viewModel.saveFavouriteUseCase.save(address, type, name)) {
                is SaveFavouriteResult.Success -> {
                    // On success, saveEnabled and status are left as false/ACTIVE, since the
                    // fragment navigates away on this event.
                    viewModel.events.postValue(Event(SaveSucceeded))
                    viewModel.onSaved()
                }
                is SaveFavouriteResult.LimitReached -> {
                    // LimitReached and Failure both re-enable save and return to IDLE so the user
                    // can retry.
                    viewModel.saveEnabled.postValue(true)
                    viewModel.setStatus(Status.IDLE)
                    viewModel.dialogEvent.postValue(
                        Event(
                            FavouriteLimitEvent {
                                // Tracking is deferred to the dialog event's callback instead of
                                // running here.
                                viewModel.trackAsync(viewModel.repository, FavouriteLimitDialogViewedEvent)
                            }
                        )
                    )
                }
                is SaveFavouriteResult.Failure -> {
                    viewModel.saveEnabled.postValue(true)
                    viewModel.setStatus(Status.IDLE)
                    viewModel.bannerEvent.postValue(Event(FavouriteAddFailureEvent))
                }
            }
        }
        // This runs after every completion, including success and cancellation, so loaderEvents
        // always ends with this event. Disposing the returned handle removes the callback.
        return job.invokeOnCompletion {
            viewModel.loaderEvent.postValue(Event(DismissLoaderInput))
        }
    }
}
