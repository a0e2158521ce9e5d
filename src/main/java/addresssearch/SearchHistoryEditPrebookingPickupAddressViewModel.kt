/*
 * Backs the prebooking pickup-editing screen on top of the shared address search, and serves as
 * both the pickup-address and delivery-pickup view model. It changes only the toolbar title, what
 * a confirmed selection does and which event is recorded. A confirmed address goes to the address
 * selector, then the update callback runs, then the base view model dismisses the screen.
 * PrebookUpdatePickupViewedEvent is passed to trackAsync on each clearSuggestions call.
 */
package addresssearch

import android.app.Application
import analytics.events.PrebookUpdatePickupViewedEvent
import app.addresssearch.AddressAutoCompleteRepository
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.config.ConfigRepository
import navigation.NavigationParams
import selection.AddressSelector
import usecase.FetchAddressSuggestionsDetailsUseCase
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync

class SearchHistoryEditPrebookingPickupAddressViewModel(
    application: Application,
    repository: AddressAutoCompleteRepository,
    fetchAddressSuggestionsDetailsUseCase: FetchAddressSuggestionsDetailsUseCase,
    onDismiss: () -> Unit,
    onFavouriteActionsSelected: (NavigationParams.CreateFavouriteParams) -> Unit,
    onFavouriteSelected: (DomainFavourite) -> Unit,
    private val navigation: ConfigRepository,
    private val addressSelector: AddressSelector,
    private val onAddressUpdated: () -> Unit
) : SearchAddressViewModel(
    application,
    repository,
    fetchAddressSuggestionsDetailsUseCase,
    onDismiss,
    onFavouriteActionsSelected,
    onFavouriteSelected
), prebooking.PrebookingPickupAddressViewModel, prebooking.DeliveryPickupViewModel {

    override fun getToolbarTitle(): String =
        getStringFromApplication(R.string.generic_header_pickup)

    /**
     * Order is select, then onAddressUpdated, then onDismiss. Nothing returned by select is
     * examined here, so the callback and the dismissal follow any result.
     */
    override suspend fun onSelection() {
        addressSelector.select(selectedAddress)

        onAddressUpdated()
        onDismiss()
    }

    /**
     * Empties the suggestions, as refresh expects, and records the viewed event.
     */
    override fun clearSuggestions() {
        suggestions.clear()
        trackAsync(navigation, PrebookUpdatePickupViewedEvent)
    }
}
