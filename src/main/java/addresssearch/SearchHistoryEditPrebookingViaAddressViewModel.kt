/*
 * Backs the prebooking via-stop editing screen on top of the shared address search. An optional
 * pending name can replace the selected address's description before it is handed to the address
 * selector. The selector's outcome then decides what happens next: completion leads to the update
 * callback and dismissal, while an error posts a dialog event whose dismiss action closes the
 * screen. PrebookUpdateViaViewedEvent is recorded on each clearSuggestions call.
 */
package addresssearch

import android.app.Application
import analytics.events.PrebookUpdateViaViewedEvent
import app.addresssearch.AddressAutoCompleteRepository
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.config.ConfigRepository
import app.di2.GenericDialogErrorEvent
import app.event.Event
import navigation.NavigationParams
import app.result.Outcome
import selection.AddressSelector
import usecase.FetchAddressSuggestionsDetailsUseCase
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync

class SearchHistoryEditPrebookingViaAddressViewModel(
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
), prebooking.address.PrebookingViaAddressViewModel {
    /**
     * Name written over the address description on the next onSelection. While it is null, the
     * selected address reaches the selector unchanged. onSelection does not clear it.
     */
    var pendingName: String? = null

    override fun getToolbarTitle(): String =
        getStringFromApplication(R.string.generic_header_via)

    override suspend fun onSelection() {
        // apply the pending name to the selected address, if both are set
        val rename = pendingName to selectedAddress
        (rename.first?.let { name ->
            rename.second?.copy(description = name)
        } ?: selectedAddress)
            .let {
                // Only OutcomeIdle triggers onAddressUpdated and then onDismiss. OutcomeError
                // keeps the screen open and shows an error dialog, and any other outcome does
                // nothing.
                when (val outcome = addressSelector.select(it)) {
                    is Outcome.OutcomeIdle -> {
                        onAddressUpdated()
                        onDismiss()
                    }
                    is Outcome.OutcomeError -> {
                        // The dialog's dismiss action is a ViaDismissRequestHandler bound to this
                        // view model, so closing the dialog also dismisses the screen.
                        dialogEvent.postValue(
                            Event(
                                GenericDialogErrorEvent(
                                    onDismiss = ViaDismissRequestHandler(this)
                                )
                            )
                        )
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Empties the suggestions, as refresh expects, and records the viewed event.
     */
    override fun clearSuggestions() {
        suggestions.clear()
        trackAsync(navigation, PrebookUpdateViaViewedEvent)
    }
}
