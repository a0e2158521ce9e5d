/*
 * Turns the address search into the favourite's address step. The favourite's type picks the
 * toolbar title. Selecting an address passes it, with the type, to onSaved, and each refresh logs
 * a view event before the base refresh runs.
 */
package favouriteaddress

import analytics.events.FavouriteAddressViewedEvent
import android.app.Application
import app.addresssearch.AddressAutoCompleteRepository
import addresssearch.SearchAddressViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.heytaxi.passengerapp.R
import configrepo.ConfigRepository
import configsource.ConfigSource
import favouritestore.FavouriteRepository
import usecase.FetchAddressSuggestionsDetailsUseCase

/**
 * The address step of adding a favourite of [favouriteType]: the user searches an address, and
 * picking one hands the type and the address to onSaved.
 */
open class FavouriteAddressBaseViewModel(
    application: Application,
    val configSource: ConfigSource,
    repository: AddressAutoCompleteRepository,
    fetchAddressSuggestionsDetailsUseCase: FetchAddressSuggestionsDetailsUseCase,
    val favouritesRepository: FavouriteRepository,
    onDismiss: () -> Unit,
    val configRepository: ConfigRepository,
    val onSaved: (DomainFavouriteType, DomainAddress) -> Unit
) : SearchAddressViewModel(application, repository, fetchAddressSuggestionsDetailsUseCase, onDismiss, null, null) {

    /**
     * Read each time getToolbarTitle runs; it stays CUSTOM unless a caller sets it.
     */
    var favouriteType: DomainFavouriteType = DomainFavouriteType.CUSTOM

    override fun getToolbarTitle(): String = getStringFromApplication(
        when (favouriteType) {
            DomainFavouriteType.HOME -> R.string.favourite_add_screen_title_home
            DomainFavouriteType.WORK -> R.string.favourite_add_screen_title_work
            DomainFavouriteType.CUSTOM -> R.string.favourite_add_screen_title_custom
        }
    )

    /**
     * With no selectedAddress, nothing happens and onSaved is not called.
     */
    override suspend fun onSelection() {
        selectedAddress?.let { onSaved(favouriteType, it) }
    }

    /**
     * Empties the held suggestions and posts an empty list, so the rows clear even when this is
     * called off the main thread.
     */
    override fun clearSuggestions() {
        suggestions.clear()
        suggestionItems.postValue(emptyList())
    }

    override fun refresh() {
        // The view event is tracked without waiting on it, then the base class refreshes.
        trackAsync(configRepository, FavouriteAddressViewedEvent)
        super.refresh()
    }
}
