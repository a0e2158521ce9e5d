/*
 * Adapts the shared address search screen for picking a pairing destination. The base
 * SearchAddressViewModel handles searching and suggestions. This class sets the toolbar title,
 * decides what happens once an address is chosen, and sends analytics when suggestions are
 * cleared.
 */
package pairing.destination

import addresssearch.SearchAddressViewModel
import selection.AddressSelector
import android.app.Application
import app.addresssearch.AddressAutoCompleteRepository
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import usecase.FetchAddressSuggestionsDetailsUseCase
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.config.ConfigRepository
import navigation.NavigationParams
import analytics.events.PairingDestinationEvent

/**
 * The first six arguments go straight to SearchAddressViewModel; only the last three are kept as
 * properties here.
 */
internal class PairingDestinationViewModel(
    application: Application,
    addressAutoCompleteRepository: AddressAutoCompleteRepository,
    addressAutoCompleteHelper: FetchAddressSuggestionsDetailsUseCase,
    onDismiss: () -> Unit,
    onCreateFavourite: (NavigationParams.CreateFavouriteParams) -> Unit,
    onFavouriteActionsSelected: (DomainFavourite) -> Unit,
    private val configRepository: ConfigRepository,
    private val addressUpdater: AddressSelector,
    private val onCompleted: () -> Unit,
) : SearchAddressViewModel(
    application,
    addressAutoCompleteRepository,
    addressAutoCompleteHelper,
    onDismiss,
    onCreateFavourite,
    onFavouriteActionsSelected
) {

    override fun getToolbarTitle(): String = getStringFromApplication(R.string.pair_pay_destination_screen_title)

    /**
     * Uses selectedAddress from the base class. The address reaches AddressSelector before
     * onCompleted runs, and dismissal comes last, after the completion work.
     */
    override suspend fun onSelection() {
        addressUpdater.select(selectedAddress)

        onCompleted.invoke()

        onDismiss.invoke()
    }

    override fun clearSuggestions() {
        // Empties the suggestions, as refresh expects, and sends PairingDestinationEvent in the background.
        suggestions.clear()
        trackAsync(configRepository, PairingDestinationEvent)
    }
}
